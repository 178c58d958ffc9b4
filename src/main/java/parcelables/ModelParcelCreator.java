/*
 * One Parcelable.Creator serves thirty model classes, chosen by the type code given at
 * construction. createFromParcel hands the parcel to the chosen class's Parcel constructor, and
 * newArray allocates an array of that same class, so both switches must map the same codes to the
 * same classes. Codes 0 to 28 each name one class. Any other code, including 29 or a negative
 * value, falls to MainTitle.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelio.kantar.feature.taldanex.model.TaldanexResponse;
import com.valbelio.kantar.feature.deeplink.model.GUID;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterPayload;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterResponse;
import com.valbelio.kantar.feature.main.faq.model.Faq;
import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.notification.webapi.model.NotificationStatusPayload;
import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.model.PrizeDrawWinner;
import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.model.ScratchCard;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.ButtonProperties;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Category;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.FAQResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.FontProperties;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.MainTitle;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToEmailRequest;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToFacebookRequest;
import com.valbelio.kantar.feature.main.setting.tutorial.model.FontDetails;
import com.valbelio.kantar.feature.main.setting.tutorial.model.ListItem;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsMenuItem;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TextDetails;
import com.valbelio.kantar.feature.main.setting.tutorial.model.Tutorial;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.shared.webapi.incentiveprogress.model.IncentiveProgress;

public final class ModelParcelCreator implements Parcelable.Creator  {


    /**
     * Type code fixed at construction; it chooses both the class read from a parcel and the array
     * element type.
     */
    public final int type ;

    /**
     * The code is not range-checked, so an unlisted code quietly produces MainTitle objects.
     */
    public ModelParcelCreator(int t) {
        this.type = t;



    }

    /**
     * Each branch builds a new model by passing the parcel to that class's Parcel constructor,
     * which reads the model's fields from it; a wrong code reads the parcel as the wrong class.
     */
    @Override
    public  Object createFromParcel(Parcel in)  {


        switch (type) {
           // Codes 0 and 1 are the account switch requests: to email, then to Facebook.
           case 0 : {

               SwitchToEmailRequest response = new  SwitchToEmailRequest(in);

               return response;
           }
            case 1: {

                SwitchToFacebookRequest response =  new  SwitchToFacebookRequest(in);
                return response;
            }
            // Codes 2 and 3 are the Facebook registration payload and response, the same types
            // that WelcomeApiService and ResponseMapper kind 0 use.
            case 2 : {

                FbRegisterPayload response = new  FbRegisterPayload(in);
                return response;
            }
            case 3 : {
                FbRegisterResponse response = new  FbRegisterResponse(in);

                return response;
            }

            // Codes 4 to 6 are scanner models: picture group, single picture and scanner session.
            case 4 : {
                PictureGroup response = new  PictureGroup(in);
                return response;
            }

            case 5 : {
                PictureInfo response = new  PictureInfo(in);
                return response;
            }
            case 6 : {
                ScannerSession response = new ScannerSession(in);
                return response;
            }
            // Codes 7 and 8 are the reward models for prize draw winners and scratch cards.
            case 7 : {
                PrizeDrawWinner response = new PrizeDrawWinner(in);
                return response;
            }
            case 8 : {
                ScratchCard response = new ScratchCard(in);
                return response;
            }
            // Codes 9 to 15 are the settings and tutorial models from the tutorial package.
            case 9 : {
                FontDetails response = new FontDetails(in);

                return response;
            }
            case 10 : {
                ListItem response = new ListItem(in);

                return response;
            }
            case 11 : {
               SettingsMenuItem response = new SettingsMenuItem(in);

                return response;
            }
            case 12 : {
                SettingsResponse response = new SettingsResponse(in);

                return response;
            }

            case 13 : {
                TextDetails response = new TextDetails(in);

                return response;
            }
            case 14 : {
                Tutorial response = new Tutorial(in);

                return response;
            }

            case 15 : {
                TutorialMainItem response = new TutorialMainItem(in);

                return response;
            }
            // Code 16 is the FAQ entry from the faq package; code 25 below is the separate
            // FAQResponse from the voucher home package.
            case 16 : {
                Faq response = new Faq(in);

                return response;
            }

            // Codes 17 to 19 are the Taldanex response, the deep-link GUID and the shared
            // incentive progress.
            case 17 : {
               TaldanexResponse response = new  TaldanexResponse(in);

                return response;
            }
            case 18 : {
                GUID response = new GUID(in);
                return response;
            }
            case 19 : {
                IncentiveProgress response = new  IncentiveProgress(in);
                return response;
            }

            // Codes 20 and 21 are a notification and its status payload.
            case 20 : {
                Notification response = new Notification(in);
                return response;
            }
            case 21 : {
                NotificationStatusPayload response = new  NotificationStatusPayload(in);
                return response;

            }

            // Codes 22 to 28 and the default are voucher home models; MainTitle is the only one
            // with no explicit code.
            case 22 : {
                ButtonProperties response = new  ButtonProperties(in);

                return response;

            }
            case 23 : {
                CarouselItem response = new  CarouselItem(in);

                return response;

            }
            case 24 : {
                Category response = new  Category(in);

                return response;

            }
            case 25 : {
                FAQResponse response = new  FAQResponse(in);

                return response;

            }
            case 26 : {
                FontProperties response = new FontProperties(in);

                return response;
            }
            case 27 : {
                HomeCarouselResponse response = new  HomeCarouselResponse(in);

                return response;

            }
            case 28 : {
                HouseHoldResponse response = new  HouseHoldResponse(in);

                return response;

            }



            // Catch-all for every code outside 0 to 28; for example, new ModelParcelCreator(29)
            // and new ModelParcelCreator(-1) both read a MainTitle.
            default: {
                MainTitle response = new   MainTitle(in) ;

                return response;

            }


        }


    }


    /**
     * Returns a typed array of the requested size with every element null; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public Object[] newArray(int size ){
        // Must mirror createFromParcel case by case: for example, code 5 reads a PictureInfo and
        // allocates PictureInfo[size], and a mismatch would make storing created objects throw
        // ArrayStoreException.
        switch (this.type) {
            case 0 :
                return new SwitchToEmailRequest[size];
            case 1:
                return new SwitchToFacebookRequest[size];

            case  2 :
                return new FbRegisterPayload[size];
            case   3 :
                return new FbRegisterResponse[size];
            case   4:
                return new PictureGroup[size];

            case 5 :
                return new PictureInfo[size];

            case  6:
                return new ScannerSession[size];

            case  7 :
                return new PrizeDrawWinner[size] ;
            case 8 :
                return new ScratchCard[size];
            case  9:
                return new FontDetails[size];

            case   10:
                return new ListItem[size];

            case  11:
                return new SettingsMenuItem[size];

            case  12 :
                return new SettingsResponse[size];

            case  13:
                return new TextDetails[size];

            case  14 :
                return new Tutorial[size];
            case  15:
                return new TutorialMainItem[size];
            case 16 :
                return new Faq[size];

            case 17 :
                return new TaldanexResponse[size];

            case  18:
                return new GUID[size];
            case 19 :
                return new IncentiveProgress[size];
            case   20:
                return new Notification[size];

            case  21:
                return new NotificationStatusPayload[size];

            case  22:
                return new ButtonProperties[size];
            case 23 : {
                return new CarouselItem[size];

            }


            case 24: {

                return new Category[size];

            }

            case 25: {

                return new FAQResponse[size];

            }

            case 26 : {

                return  new FontProperties[size];
            }

            case 27 : {

                return new HomeCarouselResponse[size];
            }

            case 28 : {

                return new HouseHoldResponse[size];
            }


            // Same fallback as createFromParcel, so unlisted codes produce MainTitle in both
            // methods.
            default:
                return new MainTitle[size];

        }


    }
}
