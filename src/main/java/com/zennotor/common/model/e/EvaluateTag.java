/*
 * Homework evaluation tag that implements Parcelable so it can travel between Android components.
 * Three shared instances cover ids 1–3, and getEvaluateTag returns one of them, or a fresh tag for
 * other ids, then optionally overrides its text. A parcel round trip writes and reads id, text,
 * textColor and srcId in one fixed order.
 */
package com.zennotor.common.model.e;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennotor.common.R;

public class EvaluateTag implements Parcelable {
    /**
     * textColor holds a packed colour int, and srcId holds a drawable resource, where 0 means no
     * icon.
     */
    public static final EvaluateTag BEST = new EvaluateTag(1, "优秀", -230019, R.drawable.icon_homework_best);
    public static final EvaluateTag GOOD = new EvaluateTag(2, "良好", -8730023, R.drawable.icon_homework_good);
    public static final EvaluateTag BAD = new EvaluateTag(3, "待提高", -155580, 0);

    public static final Parcelable.Creator<EvaluateTag> CREATOR = new Parcelable.Creator<EvaluateTag>() {
        @Override
        public EvaluateTag createFromParcel(Parcel source) {
            return new EvaluateTag(source);
        }

        @Override
        public EvaluateTag[] newArray(int size) {
            return new EvaluateTag[size];
        }
    };
    public final int id;
    public final int srcId;
    public final int textColor;
    /**
     * text is the only mutable field, and getEvaluateTag is the only code here that changes it
     * after construction.
     */
    public String text;

    public static EvaluateTag getEvaluateTag(int id, String text) {
        EvaluateTag evaluateTag = null;
        switch (id) {
            case 1:
                evaluateTag = BEST;
                break;
            case 2:
                evaluateTag = GOOD;
                break;
            case 3:
                evaluateTag = BAD;
                break;
            default:
                // Each call with an unmatched id builds a new instance, so these tags are never
                // shared.
                evaluateTag = new EvaluateTag(id, "新类型", -13421773, 0);
        }

        // BEST, GOOD and BAD are shared, so an override here changes their label for every holder.
        // A later call with empty text keeps the last override instead of restoring the default.
        if (!TextUtils.isEmpty(text)) {
            evaluateTag.text = text;
        }

        return evaluateTag;
    }

    @Deprecated
    private EvaluateTag(int id, String text, int textColor, int srcId) {
        this.id = id;
        this.text = text;
        this.textColor = textColor;
        this.srcId = srcId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads the same four values in the
        // same sequence.
        dest.writeInt(this.id);
        dest.writeString(this.text);
        dest.writeInt(this.textColor);
        dest.writeInt(this.srcId);
    }

    @Deprecated
    protected EvaluateTag(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        this.textColor = in.readInt();
        this.srcId = in.readInt();
    }
}
