/*
 * Parcels a raw activity result as a fixed sequence: the result code, a presence flag (0 or 1),
 * then the Intent only when the flag is 1. writeToParcel and CREATOR must keep this same order for
 * a record to round-trip.
 */
package app.savedstate;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A raw activity result, kept in a Bundle until a callback for its key is started.
 */
public final class ResultRecord implements Parcelable {
    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            // On a 0 flag no Intent bytes follow, so none are read and data comes back null.
            Intent data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
            return new ResultRecord(resultCode, data);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public ResultRecord(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // The flag lets a null Intent round-trip, since an absent Intent has nothing of its own to
        // write.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
