/*
 * Holds an image string and six text entries, each with its own font styling, filled by Jackson
 * from the JSON keys named in the @JsonProperty annotations and passed between Android components
 * as a Parcelable. Each entry is a small class that pairs a text with a Font, and Font holds four
 * strings. Every class writes its fields to a Parcel in one fixed order and reads them back in the
 * same order in its Parcel constructor, so adding or reordering a field means changing both places
 * together.
 */
package com.valbelio.kantar.feature.main.home.webapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EreceiptDialogStrings implements Parcelable {



    /**
     * Written first and read first when parcelled, ahead of the six nested entries.
     */
    @JsonProperty("imageActiveSubmission")
    private String imageActiveSubmission;


    /**
     * Any nested field missing from the JSON stays null; writeParcelable and readParcelable carry
     * a null through a Parcel as null.
     */
    @JsonProperty("topTitle")
    private TopTitle topTitle;
    @JsonProperty("topSubTitle")
    private TopSubTitle topSubTitle;

    @JsonProperty("optionButtonTitle")
    private OptionButtonTitle optionButtonTitle;
    @JsonProperty("bottomTitle")
    private BottomTitle bottomTitle;
    @JsonProperty("bottomSubTitle")
    private BottomSubTitle bottomSubTitle;
    @JsonProperty("confirmButtonTitle")
    private ConfirmButtonTitle confirmButtonTitle;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields.
     */
    public EreceiptDialogStrings() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the image string, then the six entries from
     * top to bottom. Each nested read passes that class's own class loader so readParcelable can
     * find its CREATOR.
     */
    public EreceiptDialogStrings(Parcel in) {
        imageActiveSubmission = in.readString();
        topTitle = in.readParcelable(TopTitle.class.getClassLoader());
        topSubTitle = in.readParcelable(TopSubTitle.class.getClassLoader());
        optionButtonTitle = in.readParcelable(OptionButtonTitle.class.getClassLoader());
        bottomTitle = in.readParcelable(BottomTitle.class.getClassLoader());
        bottomSubTitle = in.readParcelable(BottomSubTitle.class.getClassLoader());
        confirmButtonTitle = in.readParcelable(ConfirmButtonTitle.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, and
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<EreceiptDialogStrings> CREATOR = new Creator<EreceiptDialogStrings>() {
        @Override
        public EreceiptDialogStrings createFromParcel(Parcel in) {
            return new EreceiptDialogStrings(in);
        }

        // newArray only allocates an empty typed array of the requested size.
        @Override
        public EreceiptDialogStrings[] newArray(int size) {
            return new EreceiptDialogStrings[size];
        }
    };

    /**
     * The getters and setters do no copying or validation, and Jackson can use the setters as well
     * as the annotated fields.
     */
    public String getImageActiveSubmission() {
        return imageActiveSubmission;
    }

    public void setImageActiveSubmission(String imageActiveSubmission) {
        this.imageActiveSubmission = imageActiveSubmission;
    }

    public TopTitle getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(TopTitle topTitle) {
        this.topTitle = topTitle;
    }

    public TopSubTitle getTopSubTitle() {
        return topSubTitle;
    }


    public void setTopSubTitle(TopSubTitle topSubTitle) {
        this.topSubTitle = topSubTitle;
    }

    public OptionButtonTitle getOptionButtonTitle() {
        return optionButtonTitle;
    }

    public void setOptionButtonTitle(OptionButtonTitle optionButtonTitle) {
        this.optionButtonTitle = optionButtonTitle;
    }

    public BottomTitle getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(BottomTitle bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public BottomSubTitle getBottomSubTitle() {
        return bottomSubTitle;
    }

    public void setBottomSubTitle(BottomSubTitle bottomSubTitle) {
        this.bottomSubTitle = bottomSubTitle;
    }

    public ConfirmButtonTitle getConfirmButtonTitle() {
        return confirmButtonTitle;
    }

    public void setConfirmButtonTitle(ConfirmButtonTitle confirmButtonTitle) {
        this.confirmButtonTitle = confirmButtonTitle;
    }

    /**
     * Returns 0 because no field is a file descriptor, so there is no special content to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field written here without a matching read in the Parcel constructor, or in a different
     * position, would shift every later value when the object is rebuilt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageActiveSubmission);
        // The flags are passed unchanged to each nested entry's own writeToParcel.
        dest.writeParcelable(topTitle, flags);
        dest.writeParcelable(topSubTitle, flags);
        dest.writeParcelable(optionButtonTitle, flags);
        dest.writeParcelable(bottomTitle, flags);
        dest.writeParcelable(bottomSubTitle, flags);
        dest.writeParcelable(confirmButtonTitle, flags);
    }

    /**
     * A text with its font; TopSubTitle, OptionButtonTitle, BottomTitle, BottomSubTitle and
     * ConfirmButtonTitle below have the same two fields, JSON keys and parcel order, but they are
     * separate types, so one cannot stand in for another in the outer object or a Creator.
     */
    public static class TopTitle implements Parcelable {

        @JsonProperty("text")
        private String text;

        /**
         * Parcelled after the text, so the constructor reads the text first and then the font.
         */
        @JsonProperty("font")
        private Font font;

        /**
         * Required by Parcelable; readParcelable in the outer class finds this by name through the
         * class loader it passes.
         */
        public static final Creator<TopTitle> CREATOR = new Creator<TopTitle>() {
            @Override
            public TopTitle createFromParcel(Parcel in) {
                return new TopTitle(in);
            }

            @Override
            public TopTitle[] newArray(int size) {
                return new TopTitle[size];
            }
        };

        /**
         * No-argument constructor that Jackson uses when it builds this entry from JSON.
         */
        public TopTitle() {
        }

        /**
         * Reads the text and then the font, matching writeToParcel; the Font class loader lets
         * readParcelable find Font.CREATOR.
         */
        public TopTitle(Parcel in) {
            text = in.readString();
            font = in.readParcelable(Font.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public int describeContents() {
            // 0 because neither field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The text goes first; a null text is written as a null string and read back as null.
            dest.writeString(text);
            dest.writeParcelable(font, flags);
        }
    }
    /**
     * Same shape as TopTitle: a text and a Font, written and read in that order.
     */
    public static class TopSubTitle implements Parcelable {

        @JsonProperty("text")
        private String text;

        @JsonProperty("font")
        private Font font;

        public static final Creator<TopSubTitle> CREATOR = new Creator<TopSubTitle>() {
            @Override
            public TopSubTitle createFromParcel(Parcel in) {
                return new TopSubTitle(in);
            }

            @Override
            public TopSubTitle[] newArray(int size) {
                return new TopSubTitle[size];
            }
        };

        public TopSubTitle() {
        }

        /**
         * Mirrors writeToParcel below, field for field.
         */
        public TopSubTitle(Parcel in) {
            text = in.readString();
            font = in.readParcelable(Font.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeParcelable(font, flags);
        }
    }

    /**
     * Another text-and-font pair with the same parcel layout as TopTitle.
     */
    public static class OptionButtonTitle implements Parcelable {

        @JsonProperty("text")
        private String text;

        @JsonProperty("font")
        private Font font;

        public static final Creator<OptionButtonTitle> CREATOR = new Creator<OptionButtonTitle>() {
            @Override
            public OptionButtonTitle createFromParcel(Parcel in) {
                return new OptionButtonTitle(in);
            }

            @Override
            public OptionButtonTitle[] newArray(int size) {
                return new OptionButtonTitle[size];
            }
        };

        public OptionButtonTitle() {
        }

        public OptionButtonTitle(Parcel in) {
            text = in.readString();
            font = in.readParcelable(Font.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeParcelable(font, flags);
        }
    }

    /**
     * Same text-then-font layout, with the same JSON keys, text and font, as the other entries.
     */
    public static class BottomTitle implements Parcelable {

        @JsonProperty("text")
        private String text;

        @JsonProperty("font")
        private Font font;

        public static final Creator<BottomTitle> CREATOR = new Creator<BottomTitle>() {
            @Override
            public BottomTitle createFromParcel(Parcel in) {
                return new BottomTitle(in);
            }

            @Override
            public BottomTitle[] newArray(int size) {
                return new BottomTitle[size];
            }
        };

        public BottomTitle() {
        }

        public BottomTitle(Parcel in) {
            text = in.readString();
            font = in.readParcelable(Font.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeParcelable(font, flags);
        }
    }

    /**
     * A text-and-font pair whose Parcel constructor and writeToParcel must both keep the text
     * before the font.
     */
    public static class BottomSubTitle implements Parcelable {

        @JsonProperty("text")
        private String text;

        @JsonProperty("font")
        private Font font;

        public static final Creator<BottomSubTitle> CREATOR = new Creator<BottomSubTitle>() {
            @Override
            public BottomSubTitle createFromParcel(Parcel in) {
                return new BottomSubTitle(in);
            }

            @Override
            public BottomSubTitle[] newArray(int size) {
                return new BottomSubTitle[size];
            }
        };

        public BottomSubTitle() {
        }

        public BottomSubTitle(Parcel in) {
            text = in.readString();
            font = in.readParcelable(Font.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeParcelable(font, flags);
        }
    }

    /**
     * Last of the six entries in the outer parcel order, after BottomSubTitle.
     */
    public static class ConfirmButtonTitle implements Parcelable {

        @JsonProperty("text")
        private String text;

        @JsonProperty("font")
        private Font font;

        public static final Creator<ConfirmButtonTitle> CREATOR = new Creator<ConfirmButtonTitle>() {
            @Override
            public ConfirmButtonTitle createFromParcel(Parcel in) {
                return new ConfirmButtonTitle(in);
            }

            @Override
            public ConfirmButtonTitle[] newArray(int size) {
                return new ConfirmButtonTitle[size];
            }
        };

        public ConfirmButtonTitle() {
        }

        public ConfirmButtonTitle(Parcel in) {
            text = in.readString();
            font = in.readParcelable(Font.class.getClassLoader());
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Font getFont() {
            return font;
        }

        public void setFont(Font font) {
            this.font = font;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeParcelable(font, flags);
        }
    }

    /**
     * Styling used by all six entries; every property, fontSize included, is a string, so parsing
     * any number or color is left to the caller.
     */
    public static class Font implements Parcelable {

        @JsonProperty("family")
        private String family;

        /**
         * Held as text, not a number, and nothing here checks its format.
         */
        @JsonProperty("fontSize")
        private String fontSize;

        @JsonProperty("weight")
        private String weight;

        @JsonProperty("color")
        private String color;

        /**
         * This one Creator serves both standalone Font parcels and the ones nested in each text
         * entry.
         */
        public static final Creator<Font> CREATOR = new Creator<Font>() {
            @Override
            public Font createFromParcel(Parcel in) {
                return new Font(in);
            }

            @Override
            public Font[] newArray(int size) {
                return new Font[size];
            }
        };

        /**
         * Used by Jackson; the Parcel constructor is the other way instances are made.
         */
        public Font() {
        }

        /**
         * Reads family, fontSize, weight and color in that order; since all four are strings,
         * swapping two of the writeString calls below without changing this would silently swap
         * those values.
         */
        public Font(Parcel in) {
            family = in.readString();
            fontSize = in.readString();
            weight = in.readString();
            color = in.readString();
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor above.
            dest.writeString(family);
            dest.writeString(fontSize);
            dest.writeString(weight);
            dest.writeString(color);
        }
    }
}
