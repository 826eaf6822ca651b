/*
 * Parcelable bag of command data carried by Command and passed in Intent extras; the parcel
 * constructor reads fields back in exactly the order writeToParcel writes them.
 */
package framework.utils.controller;

import android.os.Parcel;
import android.os.Parcelable;

public class Transfer implements Parcelable
{
    public int _cmdKey = 0;
    public int frm_content_id = -1;
    public int _isSuccess;
    public Double _double = 0.0;
    public Double _double1 = 0.0;
    public Object _param = null;
    public Object _param1 = null;
    public String _stateCode = null;
    public int _istateCode;
    public boolean _isWaiting = true;
    public boolean _isCancel = false;
    public boolean isBackStack = false;
    public long _id = -1;
    public int _waitingResId = -1;
    public String _target_activity_name;
    public String _target_fragment_name;
    public String _title = null;
    public int _theme = -1;
    public String _venderName = null;

    public int describeContents()
    {
        return 0;
    }

    /**
     * Any change to the field order here must be mirrored in Transfer(Parcel); _param and _param1
     * go through writeValue, so they must be types Parcel supports, and _double and _double1 are
     * unboxed, so they must be non-null.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(_cmdKey);
        out.writeInt(frm_content_id);
        out.writeInt(_isSuccess);
        out.writeValue(_param);
        out.writeValue(_param1);
        out.writeString(_stateCode);
        out.writeInt(_istateCode);
        // The three flags travel as one boolean array in this fixed order.
        out.writeBooleanArray(new boolean[] { _isWaiting, _isCancel, isBackStack });
        out.writeLong(_id);
        out.writeInt(_waitingResId);
        out.writeString(_target_activity_name);
        out.writeString(_target_fragment_name);
        out.writeDouble(_double);
        out.writeDouble(_double1);
        out.writeString(_title);
        out.writeInt(_theme);
        out.writeString(_venderName);
    }

    /**
     * Parcelable needs this static CREATOR so Android can rebuild a Transfer from a Bundle, as on
     * the activity that Operation.turnActivity starts.
     */
    public static final Parcelable.Creator<Transfer> CREATOR = new Parcelable.Creator<Transfer>() {

        public Transfer createFromParcel(Parcel in)
        {
            return new Transfer(in);
        }

        public Transfer[] newArray(int size)
        {
            return new Transfer[size];
        }
    };

    private Transfer(Parcel in) {
        _cmdKey = in.readInt();
        frm_content_id = in.readInt();
        _isSuccess = in.readInt();
        // read back with readValue to match writeValue in writeToParcel
        _param = in.readValue(Transfer.class.getClassLoader());
        _param1 = in.readValue(Transfer.class.getClassLoader());
        _stateCode = in.readString();
        _istateCode = in.readInt();
        // The length must match the three flags written in writeToParcel.
        boolean[] val = new boolean[3];
        in.readBooleanArray(val);
        _isWaiting = val[0];
        _isCancel = val[1];
        isBackStack = val[2];
        _id = in.readLong();
        _waitingResId = in.readInt();
        _target_activity_name = in.readString();
        _target_fragment_name = in.readString();
        _double = in.readDouble();
        _double1 = in.readDouble();
        _title = in.readString();
        _theme = in.readInt();
        _venderName = in.readString();
    }

    /**
     * Used by Command, which then sets the key and id over the default field values.
     */
    public Transfer() {
    }
}
