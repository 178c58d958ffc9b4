package app.core;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.k3_2;

import app.account.ApiCallMapper;
import app.account.SwitchLoginService;
import app.actions.DispatchAction;
import app.base2.DefaultPresenter;
import app.base2.ReceiptDetailImageModule;
import app.android.base.SharedAndroidBase;
import app.injection.AccountView;
import app.injection.SwitchToFacebookConsumer;
import app.login.LoginRemoteSource;
import app.placeholder.DialogOkListener;
import app.refreshprofile.RefreshProfilePresenter;
import app.registration.PlaceholderBase;
import app.tutorial.ErrorDialogListener;
import analytics.ResponseMapper;
import util.BundleBuilder;
import text.TextBuilderFactory;
import session.SessionBase;
import confirmpassword.ConfirmPasswordPresenter;
import confirmpassword.ConfirmPasswordView;
import confirmpassword.PresenterCallback;
import events.IndividualDeleteEvent;
import di.DependencyProvider;
import dialog.DialogActionListener;

import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingPresenter;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.ConnectAccountRequest;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToFacebookRequest;
import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentPresenter;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.crypto.tink.shaded.protobuf.e0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.q_2;
import com.google.crypto.tink.shaded.protobuf.w_2;
import com.kantarworldpanel.shoppix.R;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import p.k_2;

import rb.h_2;

import s1.p_2;

import s2.n_2;
import s2.r_2;
import s2.y_2;

import v2.l;
import v2.m_2;

import yb.f0;
import yb.g1_2;
import yb.m0_2;
import yb.n0_2;
import yb.o0_2;
import yb.q0_2;
import yb.s0_2;
import yb.u0_2;
import yb.v0_2;

/**
 * One holder whose kind picks the role it plays in the shared callbacks. Each method casts target
 * to the type its kind expects, so calling a role's method on a holder built for another kind
 * throws ClassCastException.
 */
public final class MultiTypeHolder implements k3_2, jc.d_2, h0.d_2, r_2, m2.b_2, DependencyProvider, DialogActionListener, FacebookCallback, m_2 {
    // selects which role this instance plays in the shared callbacks
    public final int kind;
    public Object target;
    public static final int KIND_ZERO = 0;



    /**
     * Kinds 8, 9, 14 and 29 build their own target. Kind 28 leaves target null. Every other value,
     * including kinds that other constructors use, gets a qc.f(0).
     */
    public MultiTypeHolder(int i) {
        this.kind = i;
        int i2 = this.kind;
        Object obj2 = null;
        switch (i2) {
            case 8:
                obj2 = new y_2(7);
                break;
            case 9:
                obj2 = new n_2(500L);
                break;
            case 14:
                // Kind 14 nests a kind-9 holder; d() relies on this to cast target to
                // MultiTypeHolder.
                obj2 = new MultiTypeHolder(9);
                break;
            case 28:
                break;
            case 29:
                try{
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    // An AndroidKeyStore must be loaded, with null parameters, before any entry
                    // can be read.
                    instance.load(null);
                    obj2 = instance;
                }
                catch (GeneralSecurityException | IOException e){
                    // Checked failures are rethrown unchecked, so this constructor declares no
                    // exceptions.
                    throw new IllegalStateException((Throwable) e);
                }
                break;
            default:
                obj2 = new qc.f(0);
        }
        this.target =obj2;
    }


    /**
     * The target is stored as given, with no check that it matches kind.
     */
    public MultiTypeHolder(Object object, int kind) {
        this.target = object;
        this.kind = kind;
    }

    public MultiTypeHolder(TextView obj) {
        kind = 21;
        this.target = new u0.g_2(obj);
    }

    public MultiTypeHolder(EditText obj) {
        kind = 20;
        this.target = new m5.b_2(obj);
    }

    public MultiTypeHolder(k_2 internalKeyMananger, Class primitive) {
        this.kind = KIND_ZERO+2;

        // Void is always accepted; any other primitive must be a key of the manager's map in b.
        if (!((Map) internalKeyMananger.b).keySet().contains(primitive)
                && !Void.class.equals(primitive)) {
            throw new IllegalArgumentException(BundleBuilder.g(
                    "Given internalKeyMananger ", internalKeyMananger.toString(), " does not support primitive class ",
                    primitive.getName()));
        }
        this.target = internalKeyMananger;
    }

    //#region General Methods

    @Override
    public boolean n(String query) {
        String format;
        // A null or empty query does nothing. The filter string is built only when filters are
        // active; otherwise null is passed.
        if (query != null && query.length() > 0) {
            ReceiptListFragment receiptListFragment = (ReceiptListFragment) target;
            format = receiptListFragment.activeFilters.size() > 0
                    ? ReceiptListFragment.i(receiptListFragment.activeFilters) : null;
            ((ReceiptListPresenter) receiptListFragment.getPresenter_2()).filterReceipts(format, query);
        }
        return false;
    }

    @Override
    public boolean k(String str) {
        // This fails with NullPointerException on a null query.
        str.getClass();
        return false;
    }

    private void emptyStepS() {

    }

    private void emptyStepT() {

    }

    private void emptyStepR() {

    }

    //#endregion

    //#region Constructors
    public MultiTypeHolder(ad.c_2 params, byte[][] publicKey) {
        kind = 0 +6;
        int i = 0;
        // The checks run in order: params, then each row for null, then the row count against
        // params.d, then each row length against params.b. For example, d = 3 and b = 32 require
        // three arrays of 32 bytes each.
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        for (int i2 = 0; i2 < publicKey.length; i2++) {
            if (publicKey[i2] == null) {
                throw new NullPointerException("publicKey byte array == null");
            }
        }
        if (publicKey.length != params.d) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        while (i < publicKey.length) {
            if (publicKey[i].length != params.b) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
            i++;
        }

        target = com.bumptech.glide.c_2.g(publicKey);


    }
    //#endregion

    //#region General Static Methods
    public static int randomNonZeroInt() {
        // The top byte is masked to 7 bits, so the result is in 1..2^31-1 and never negative. An
        // all-zero draw is retried. For example, bytes 80 00 00 01 give 1.
        SecureRandom secureRandom = new SecureRandom();
        byte[] bArr = new byte[4];
        int i = 0;
        while (i == 0) {
            secureRandom.nextBytes(bArr);
            i = ((bArr[0] & Byte.MAX_VALUE) << 24) | ((bArr[1] & 255) << 16) | ((bArr[2] & 255) << 8) | (bArr[3] & 255);
        }
        return i;
    }

    public static final MultiTypeHolder readKeyset(m5.b_2 source, sb.b_2 aead)
            throws e0_2, CharConversionException, FileNotFoundException, GeneralSecurityException {
        // A parse failure here escapes as e0_2. Only the decrypted keyset's parse failure is
        // turned into GeneralSecurityException.
        f0 r = f0.q(source.o(), q_2.a());
        // Empty ciphertext is rejected before any decryption is attempted.
        if (r.o().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        try {
            // The second argument to aead.b is always an empty array.
            v0_2 keyset = v0_2.t(aead.b(r.o().i(), new byte[0]), q_2.a());
            if (keyset.p() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
            // Kind 4 marks a holder of a keyset; toString and createPrimitive expect a v0_2
            // target.
            return new MultiTypeHolder(keyset, 4);
        } catch (e0_2 unused) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
    }

    public static MultiTypeHolder fromKeyData(String keyType, byte[] serializedKey) {
        w_2 newBuilder = q0_2.t();
        newBuilder.c();
        q0_2.m((q0_2) newBuilder.d, keyType);
        i_2 serializedKey2 = j_2.f(KIND_ZERO, serializedKey, serializedKey.length);
        newBuilder.c();
        q0_2.n((q0_2) newBuilder.d, serializedKey2);
        int d = TextBuilderFactory.d(1);
        // Only results 0 to 3 map to a prefix type. Any other value throws.
        g1_2 outputPrefixType = d == 0 ? g1_2.TINK : d == 1 ? g1_2.LEGACY : d == 2 ? g1_2.RAW : d == 3 ? g1_2.CRUNCHY : null;
        if (outputPrefixType == null) {
            throw new IllegalArgumentException("Unknown output prefix type");
        }
        newBuilder.c();
        q0_2.o((q0_2) newBuilder.d, outputPrefixType);
        return new MultiTypeHolder((q0_2) newBuilder.a(), 3);

    }
    //#endregion

    //#region MultiTypeHolder Methods

    @Override
    public long skip(long numberOfBytes) throws IOException {
        long x = numberOfBytes;
        // A negative count skips nothing and returns 0.
        if (x < 0) {
            return 0;
        }
        long j = x;
        while (j > 0) {
            long skipped = ((InputStream) target).skip(j);
            if (skipped > 0) {
                j -= skipped;
            } else if (((InputStream) target).read() == -1) {
                break;
            } else {
                j--;
            }
        }
        // The result falls short of the request only at end of stream. For example, asking for 10
        // with 4 bytes left returns 4.
        return x - j;
    }

    @Override
    public int e() throws IOException {
        // Java evaluates left to right, so the first byte is the high byte. For example, 01 02
        // gives 258.
        return a() << 8 | a();
    }

    @Override
    public int g(int length, byte[] buffer) throws IOException {
        int read = KIND_ZERO;
        int i = KIND_ZERO;
        // One read may return fewer bytes than asked for, so the loop continues until length bytes
        // arrive or the stream ends.
        while (read < length) {
            i = ((InputStream) target).read(buffer, read, length - read);
            if (i == -1) {
                break;
            }
            read += i;
        }
        // A short count is returned as is. The method throws only when nothing was read and the
        // stream had already ended. A length of 0 returns 0.
        if (read != 0 || i != -1) {
            return read;
        }
        throw new l();
    }

    @Override
    public short a() throws IOException {
        // Returns one unsigned byte in 0..255. End of stream throws instead of returning -1.
        int read = ((InputStream) target).read();
        if (read == -1) {
            throw new l();
        }
        return (short) read;
    }

    @Override
    public boolean b(Object obj, File file, m2.j_2 options) {
        boolean result = false;
        OutputStream outputStream = null;
        InputStream inputStream = (InputStream) obj;
        p2.g_2 byteArrayPool = (p2.g_2) target;
        // A 64 KiB buffer is borrowed from the pool in target and always handed back in finally.
        // The input stream is left open for the caller.
        byte[] bArr = (byte[]) byteArrayPool.c(65536, byte[].class);
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            // True only after every byte is written and the file is closed. Any IOException yields
            // false and leaves whatever was written in the file.
            result = true;
        } catch (IOException e3) {
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            if (outputStream != null) {
                try {
                    // A second close after a successful one is harmless for FileOutputStream;
                    // errors here are ignored.
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            byteArrayPool.g(bArr);
        }
        return result;
    }

    @Override
    public s2.q_2 d(s2.w_2 source) {
        // Kind 8 wraps the y_2 target. Every other kind needs a MultiTypeHolder target, as built
        // by kind 14.
        switch (kind) {
            case 8:
                return new s2.c_2((y_2) target, 1);
            default:
                return new t2.a_2((MultiTypeHolder) target);
        }
    }
    //#endregion

    @Override
    public mc.b_2 h(String contents, int format, EnumMap enumMap) {

        // Only format 15 is accepted. The content gets a leading "0" and is passed on with format
        // 8, so "012345678905" becomes "0012345678905".
        if (format != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(BundleBuilder.u(format)));
        }
        // A null content becomes the text "null".
        String valueOf = String.valueOf(contents);
        return ((qc.f) target).h("0".concat(valueOf), 8, enumMap);
    }

    /**
     * Synchronised on this together with hasKeyId and createKey. An empty keyset is rejected.
     */
    public synchronized MultiTypeHolder copyKeyset() throws GeneralSecurityException {
        v0_2 a;
        a = (v0_2) ((s0_2) target).a();
        if (a.p() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new MultiTypeHolder(a, 4);
    }

    @Override
    public Object get() {

        // Each call returns a new instance. Calling getClass on target throws when target is null,
        // before anything is built.
        switch (kind) {
            case 11:
                ((DialogOkListener) target).getClass();
                return new PlaceholderBase();
            case 12:
                ((ErrorDialogListener) target).getClass();
                return new SessionBase();
            case 15:
                ((DialogOkListener) target).getClass();
                return new t3.b_2();
            case 18:
                ((ErrorDialogListener) target).getClass();
                return new RefreshProfileEmploymentPresenter();
            case 22:
                ((ReceiptDetailImageModule) target).getClass();
                return new DefaultPresenter();
            case 24:
                ((DialogOkListener) target).getClass();
                return new SharedAndroidBase();
            default:
                ((DialogOkListener) target).getClass();
                return new RefreshProfilePresenter();
        }
    }

    public Object createPrimitive(Class<?> cls) throws GeneralSecurityException {

        // The wrapper lookup comes first, so an unsupported class fails before the keyset is
        // examined.
        h_2 wrapper = (h_2) rb.j_2.e.get(cls);

        final Class<?> inputPrimitiveClass;
        if (wrapper == null) {
            inputPrimitiveClass = null;
        } else {
            inputPrimitiveClass = wrapper.a();
        }
        if (inputPrimitiveClass == null) {
            throw new GeneralSecurityException("No wrapper found for " + cls.getName());
        }

        // reading the field makes sure rb.k_2 is initialised
        int initMarker = rb.k_2.a;
        // First pass: validate the enabled keys. Second pass: build the set. Keys that are not
        // ENABLED are skipped in both passes.
        v0_2 keyset = (v0_2) this.target;
        int r = keyset.r();
        boolean containsPrimary = false;
        boolean containsNonPublicKeyData = true;
        int enabledKeyCnt = 0;
        for (u0_2 key : (List<u0_2>) keyset.q()) {
            if (key.t() != o0_2.ENABLED) {
                continue;
            }
            if (!key.u()) {
                throw new GeneralSecurityException(
                        String.format("key %d has no key data", key.r()));
            }
            if (key.s() == g1_2.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(
                        String.format("key %d has unknown prefix", key.r()));
            }
            if (key.t() == o0_2.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(
                        String.format("key %d has unknown status", key.r()));
            }
            // At most one enabled key may carry the primary id.
            if (key.r() == r) {
                if (containsPrimary) {
                    throw new GeneralSecurityException(
                            "keyset contains multiple primary keys");
                }
                containsPrimary = true;
            }
            if (key.q().q() != m0_2.ASYMMETRIC_PUBLIC) {
                containsNonPublicKeyData = false;
            }
            enabledKeyCnt++;
        }

        if (enabledKeyCnt == 0) {
            throw new GeneralSecurityException(
                    "keyset must contain at least one ENABLED key");
        }
        // A missing primary is allowed only when every enabled key is ASYMMETRIC_PUBLIC.
        if (!containsPrimary && !containsNonPublicKeyData) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }


        o2.i_2 primitiveSet = new o2.i_2(inputPrimitiveClass);
        for (u0_2 key : (List<u0_2>) keyset.q()) {
            if (key.t() == o0_2.ENABLED) {
                Object wrapped = rb.j_2.d(key.q().r(), key.q().s(), inputPrimitiveClass);

                byte[] identifier;
                if (key.t() != o0_2.ENABLED) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                } else {
                    // Prefix ordinals 1, 2 and 4 give 5 bytes: a marker byte, then the key id in
                    // big-endian order. Ordinal 1 uses marker 1; the others use 0. For example, id
                    // 258 with ordinal 1 gives 01 00 00 01 02. Ordinal 3 keys all share rb.b_2.a.
                    switch (key.s().ordinal()) {
                        case 1:
                            identifier = ByteBuffer.allocate(5).put((byte) 1).putInt(key.r()).array();
                            break;
                        case 2:
                            identifier = ByteBuffer.allocate(5).put((byte) 0).putInt(key.r()).array();
                            break;
                        case 3:
                            identifier = rb.b_2.a;
                            break;
                        case 4:
                            identifier = ByteBuffer.allocate(5).put((byte) 0).putInt(key.r()).array();
                            break;
                        default:
                            throw new GeneralSecurityException("unknown output prefix type");
                    }
                }
                rb.f entry = new rb.f(wrapped, identifier, key.t(), key.s());

                ArrayList arrayList = new ArrayList();
                arrayList.add(entry);
                byte[] identifier2 = entry.a();
                rb.g_2 wrapperKey = new rb.g_2(identifier2);
                ConcurrentHashMap entries = (ConcurrentHashMap) primitiveSet.d;
                // Entries are grouped by identifier. When keys share one, the old list is copied
                // with the new entry appended and swapped in whole; stored lists are never
                // mutated.
                List existing = (List) entries.put(wrapperKey, Collections.unmodifiableList(arrayList));
                if (existing != null) {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(existing);
                    arrayList2.add(entry);
                    entries.put(wrapperKey, Collections.unmodifiableList(arrayList2));
                }
                // The primary is set only after its entry is stored, because the check below looks
                // it up in the set.
                if (key.r() == keyset.r()) {
                    if (entry.c != o0_2.ENABLED) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
                    if (primitiveSet.d(entry.a()).isEmpty()) {
                        throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    primitiveSet.e = entry;
                }

            }
        }
        h_2 wrapper2 = (h_2) rb.j_2.e.get(cls);
        Class cls3 = (Class) primitiveSet.f;
        if (wrapper2 != null) {
            // The wrapper's input class must equal the class the set was built for.
            if (wrapper2.a().equals(cls3)) {
                return wrapper2.b(primitiveSet);
            }
            throw new GeneralSecurityException(
                    "Wrong input primitive class, expected "
                            + wrapper2.a()
                            + ", got "
                            + cls3);
        }
        throw new GeneralSecurityException("No wrapper found for " + cls3.getName());
    }

    public n0_2 serialize(j_2 keyFormat) throws GeneralSecurityException {
        com.google.crypto.tink.shaded.protobuf.a_2 protoMessage;
        k_2 manager1Impl = (k_2) target;
        try {
            p2.a_2 keyFactory = manager1Impl.m();
            // The format is parsed, validated, and only then turned into a new key.
            protoMessage = keyFactory.f(keyFormat);
            keyFactory.g(protoMessage);
            protoMessage = (com.google.crypto.tink.shaded.protobuf.a_2) keyFactory.b(protoMessage);
            w_2 newBuilder = n0_2.t();
            String k = manager1Impl.k();
            newBuilder.c();
            n0_2.m((n0_2) newBuilder.d, k);
            i_2 serializedKey;
            try {
                int a = protoMessage.a();
                // The buffer is sized exactly to the message. Any unwritten space left over means
                // a size mismatch and throws.
                byte[] bArr = new byte[a];
                com.google.crypto.tink.shaded.protobuf.l output = new com.google.crypto.tink.shaded.protobuf.l(a, bArr);
                protoMessage.d(output);
                if (output.c - output.d == 0) {
                    serializedKey = new i_2(bArr);
                    newBuilder.c();
                    n0_2.n((n0_2) newBuilder.d, serializedKey);
                    m0_2 n2 = manager1Impl.n();
                    newBuilder.c();
                    n0_2.o((n0_2) newBuilder.d, n2);
                    return (n0_2) newBuilder.a();
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            } catch (IOException e) {
                throw new RuntimeException(protoMessage.b("ByteString"), e);
            }
        } catch (e0_2 e11) {
            // A format that fails to parse is reported as GeneralSecurityException.
            throw new GeneralSecurityException("Unexpected proto", e11);
        }
    }

    @Override
    public void p() {
         // This is a no-op for every kind.
         switch (kind) {
             case 2:
                 return;
             case 3:
                 return;
             case 4:
                 return;
             default:
                 return;
         }
    }

    public u0_2 createKey(q0_2 keyFormat) throws GeneralSecurityException {
        synchronized (this) {
             n0_2 aHolderOutKey = rb.j_2.e(keyFormat);
             int randomNonZeroInt =randomNonZeroInt();
             // Ids are drawn until none in the held keyset matches. hasKeyId locks the same
             // monitor, which is reentrant.
             while (hasKeyId(randomNonZeroInt)) {
                 randomNonZeroInt =randomNonZeroInt();
             }
             g1_2 s = keyFormat.q();
             // An unknown prefix in the format defaults to TINK.
             if (s == g1_2.UNKNOWN_PREFIX) {
                 s = g1_2.TINK;
             }
             w_2 newBuilder = u0_2.v();
             newBuilder.c();
             u0_2.m((u0_2) newBuilder.d, aHolderOutKey);
             newBuilder.c();
             u0_2.p((u0_2) newBuilder.d, randomNonZeroInt);
             newBuilder.c();
             u0_2.o((u0_2) newBuilder.d);
             newBuilder.c();
             u0_2.n((u0_2) newBuilder.d, s);
             u0_2 key = (u0_2) newBuilder.a();

             // The key is returned but not added to the keyset here.
             return key;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                // Kind 4 renders through rb.k_2.a; other kinds use Object's default.
                return rb.k_2.a((v0_2) target).toString();
            default:
                return super.toString();
        }
    }

    public synchronized boolean hasKeyId(int keyId) {
        // Expects an s0_2 target holding a v0_2; the scan is linear in the key count.
        for (u0_2 key : (List<u0_2>) Collections.unmodifiableList(((v0_2) ((s0_2) target).d).q())) {
            if (key.r() == keyId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void goBack() {
        switch (kind) {
            case 16:
                ((ReceiptDetailFragment) target).getActivity().onBackPressed();
                return;
            case 19:
                WaitlistPresenter presenter = (WaitlistPresenter) this.target;
                // Nothing happens if the presenter has no activity.
                if (presenter.getActivity() != null) {
                    presenter.getActivity().onBackPressed();
                    break;
                }
                break;
            default:
                RefreshHouseholdQuestionFragment refreshHouseholdQuestionFragment = (RefreshHouseholdQuestionFragment) target;
                Profile profile = ((RefreshProfilePresenter) refreshHouseholdQuestionFragment.getPresenter_2()).profile;
                for (Individual obj : profile.getIndividuals()) {
                    // Deletion is blocked while any member other than the app user is main shopper
                    // or chief income earner. Only the dialog is shown and no event is posted.
                    if (!profile.getAppUser().equals(obj.getId()) && (obj.getId().equals(profile.getMainShopper()) || obj.getId().equals(profile.getChiefIncomeEarner()))) {
                        refreshHouseholdQuestionFragment.showGenericMessageDialog(null, refreshHouseholdQuestionFragment.getString(R.string.error_household_delete_main_shopper_error), refreshHouseholdQuestionFragment.getString(android.R.string.ok), null, null);
                        return;
                    }
                }
                refreshHouseholdQuestionFragment.getEventBus().post(new IndividualDeleteEvent(null, false, true));
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (kind) {
            case 7:
                ((p_2) target).cancel();
                return;
            // Kind 13 ends the Facebook session on cancel and on error. Other kinds only log.
            case 13:
                LoginManager.getInstance().logOut();
                Log.e("Acc", "cancel");
                return;
            default:
                Log.e("FacebookAcc", "cancel");
                return;
        }
    }

    @Override
    public void onError(FacebookException facebookException) {
        switch (kind) {
            case 13:
                LoginManager.getInstance().logOut();
                Log.e("Acc", "on error");
                return;
            default:
                Log.e("FacebookAcc", "on error");
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 13:
                Log.e("FacebookAcc", "success");
                // The token is read from the result object, not from the current session, which
                // logOut has just cleared.
                LoginManager.getInstance().logOut();
                SettingPresenter settingPresenter = (SettingPresenter) ((SettingAccountFragment) target).getPresenter_2();
                String token = ((LoginResult) o).getAccessToken().getToken();
                ((AccountView) settingPresenter.getView_2()).showProgressDialog();
                ConnectAccountRequest connectAccountRequest = new ConnectAccountRequest("facebook", token, null, null);
                SwitchLoginService switchLoginService = settingPresenter.view;
                String accessToken = switchLoginService.getAccessToken();
                // Kind 13 links the Facebook token to the existing account. Errors pass through
                // ApiCallMapper before schedulers are applied.
                settingPresenter.addSubscription(switchLoginService.api.connectAccount(accessToken, switchLoginService.getAPIMSubscriptionKey(), connectAccountRequest).onErrorResumeNext(new ApiCallMapper(switchLoginService, new ApiCallMapper(switchLoginService, connectAccountRequest, 0), 2)).compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new SwitchToFacebookConsumer(settingPresenter, 0), new SwitchToFacebookConsumer(settingPresenter, 1), new DispatchAction(settingPresenter, 4)));
                return;
            default:
                Log.e("FacebookAcc", "success");
                LoginManager.getInstance().logOut();
                ConfirmPasswordPresenter confirmPasswordPresenter = (ConfirmPasswordPresenter) ((ConfirmPasswordFragment) target).getPresenter_2();
                String token2 = ((LoginResult) o).getAccessToken().getToken();
                ((ConfirmPasswordView) confirmPasswordPresenter.getView_2()).showProgressDialog();
                LoginRemoteSource loginRemoteSource = confirmPasswordPresenter.a;
                loginRemoteSource.getClass();
                SwitchToFacebookRequest switchToFacebookRequest = new SwitchToFacebookRequest(token2);
                String accessToken2 = loginRemoteSource.getAccessToken();
                // Other kinds first validate the token with the server, then map the response
                // through ResponseMapper(5).
                confirmPasswordPresenter.addSubscription(loginRemoteSource.apiClient.validateFacebookAccessToken(accessToken2, loginRemoteSource.getAPIMSubscriptionKey(), switchToFacebookRequest).flatMap(new ResponseMapper(5)).onErrorResumeNext(new ApiCallMapper(loginRemoteSource, new ApiCallMapper(loginRemoteSource, switchToFacebookRequest, 6), 2)).compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new PresenterCallback(confirmPasswordPresenter, 3), new PresenterCallback(confirmPasswordPresenter, 4)));
                return;
        }
    }

}
