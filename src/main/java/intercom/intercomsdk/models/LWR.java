/*
 * Mutable model holding a type string, a list of LWROption entries and a single option string,
 * created through a Builder or restored from an Android Parcel. NullLWR is an LWR built from an
 * empty Builder, so it carries an empty type, an empty list and an empty option.
 */
package intercom.intercomsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for representing the LWR.
 */

public class LWR implements Parcelable {
    private String type;
    private List<LWROption> options;
    private String option;

    /**
     * Same defaults as NullLWR: empty strings and a new empty list.
     */
    public LWR() {
        this(new Builder());

    }
    private LWR( Builder builder ) {
        this.type = builder.type == null ? "" : builder.type;
        // When the builder's list is not null it is stored as given, not copied.
        this.options = builder.options == null ? new ArrayList<LWROption>() : builder.options;
        this.option = builder.option == null ? "" : builder.option;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LWROption> getOptions() {
        return options;
    }

    public void setOptions(List<LWROption> options) {
        this.options = options;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public static class Builder {
        private String type;
        private List<LWROption> options;
        private String option;

        public LWR build() {
            return new LWR(this);
        }
    }

    protected LWR(Parcel in) {
        type = in.readString();
        // A marker byte says whether a list follows. 0x01 means one was written; any other value
        // leaves options null, unlike builder-made instances, which never hold a null list.
        if (in.readByte() == 0x01) {
            options = new ArrayList<>();
            in.readList(options, Message.class.getClassLoader());
        } else {
            options = null;
        }
        option = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Writes type, then a presence byte for options, then the list if there is one, then
        // option. The Parcel constructor must read in this same order.
        if (options == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(options);
        }
        dest.writeString(option);
    }

    public static final Creator<LWR> CREATOR = new Creator<LWR>() {
        @Override
        public LWR createFromParcel(Parcel in) {
            return new LWR(in);
        }

        @Override
        public LWR[] newArray(int size) {
            return new LWR[size];
        }
    };

    public static final class NullLWR extends LWR {

        public NullLWR() {
            super(new LWR.Builder());
        }
    }
}
