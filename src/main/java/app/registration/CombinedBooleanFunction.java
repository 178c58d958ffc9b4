package app.registration;

import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.functions.Function4;

/**
 * Boolean combiners, chosen by variant. The three-argument form uses 0, 1 and a default. The
 * two-argument form uses 2, 7 and a default. The four-argument form is the login button state
 * (27). The Facebook feature callbacks that the built app had merged in here are cut (README,
 * "Left out of the build").
 */
public final class CombinedBooleanFunction implements Function3, BiFunction, Function4 {
    public final int variant;

    public CombinedBooleanFunction(int i) {
        this.variant = i;
    }

    @Override // io.reactivex.rxjava3.functions.Function3
    public final Object apply(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                Boolean bool3 = (Boolean) obj3;
                // The first input is ignored. Example: (any, true, false) gives true, and (any,
                // true, true) gives false.
                return Boolean.valueOf(bool2.booleanValue() && !bool3.booleanValue());
            case 1:
                Boolean bool4 = (Boolean) obj;
                Boolean bool5 = (Boolean) obj2;
                Boolean bool6 = (Boolean) obj3;
                // The result is (second and third) or first. Example: first true, second false
                // gives true.
                return Boolean.valueOf((bool5.booleanValue() && bool6.booleanValue()) || bool4.booleanValue());
            default:
                Boolean bool7 = (Boolean) obj;
                Boolean bool8 = (Boolean) obj2;
                Boolean bool9 = (Boolean) obj3;
                return Boolean.valueOf(bool7.booleanValue() && bool8.booleanValue() && !bool9.booleanValue());
        }
    }

    @Override // io.reactivex.rxjava3.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.variant) {
            case 2:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                return Boolean.valueOf(bool.booleanValue() && !bool2.booleanValue());
            case 7:
                Boolean bool3 = (Boolean) obj;
                Boolean bool4 = (Boolean) obj2;
                return Boolean.valueOf(bool3.booleanValue() && bool4.booleanValue());
            default:
                // An empty field or a valid input gives 0, meaning no error. Otherwise the result
                // is the generic email error string id, so an empty field shows no error.
                return (((CharSequence) obj).length() == 0 || ((Boolean) obj2).booleanValue()) ? Integer.valueOf(0) : Integer.valueOf(R.string.error_generic_email);
        }
    }

    /**
     * Variant 27, the login button state: the inputs are the login-click flag, email not empty,
     * email valid and password not empty. Enabled when both fields hold text, unless a login was
     * tried with an invalid email (the case the email error shows for).
     */
    @Override // io.reactivex.rxjava3.functions.Function4
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        Boolean clicked = (Boolean) obj;
        Boolean emailNotEmpty = (Boolean) obj2;
        Boolean emailValid = (Boolean) obj3;
        Boolean passwordNotEmpty = (Boolean) obj4;
        boolean emailError = clicked.booleanValue() && emailNotEmpty.booleanValue() && !emailValid.booleanValue();
        return Boolean.valueOf(emailNotEmpty.booleanValue() && passwordNotEmpty.booleanValue() && !emailError);
    }
}
