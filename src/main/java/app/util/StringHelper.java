/*
 * Small static helpers for building strings, computing protobuf field sizes, and a few binder and
 * logging calls. Most StringBuilder helpers append to the caller's builder and return its whole
 * text; appendFour returns nothing, and appendFourAndLog logs instead of returning.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.protobuf.CodedOutputStream;

public class StringHelper {

    /**
     * Adds the encoded size of int field i holding number to original; the Integer is unboxed, so null
     * throws.
     */
    public static int addInt(Integer number,int i,int original) {

        // Example: field 1 holding 5 takes one tag byte and one value byte, so addInt(5, 1, 10)
        // returns 12. Negative values are sign-extended and take ten value bytes.
        return original+ CodedOutputStream.computeInt32Size(i, number);

    }

    /**
     * Same as addInt, but for a long field with a Long; null throws when unboxed.
     */
    public static int addLong(Long number,int i,int original) {
        // Example: field 1 holding 300 takes one tag byte and two varint bytes, so addLong(300L,
        // 1, 0) returns 3.
        return original+CodedOutputStream.computeInt64Size(i, number);
    }

    public static String appendThree(StringBuilder sb,String a,String b,String c){
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendParserPosition(org.xmlpull.v1.XmlPullParser parser,StringBuilder sb,String post){
        sb.append(parser.getPositionDescription());
        sb.append(post);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String pre){
        StringBuilder sb=new StringBuilder();
        sb.append(pre);
        return sb;
    }

    public static void appendFour(StringBuilder sb,String one,String two,String three,String four){
        sb.append(one);
        sb.append(two);
        sb.append(three);
        sb.append(four);
    }

    /**
     * The fourth argument is the log tag, not text: only one, two and three are appended, and
     * Log.w writes the whole builder, including anything it already held.
     */
    public static void appendFourAndLog(StringBuilder sb,String one,String two,String three,String tag){
        sb.append(one);
        sb.append(two);
        sb.append(three);
        Log.w(tag, sb.toString());
    }

    /**
     * The message and cause are logged, while the returned RemoteException carries neither.
     */
    public static RemoteException newRemoteException(String string,Throwable th){
        Log.e("Ads", string, th);
        RemoteException remoteExc= new RemoteException();
        return remoteExc;
    }

    public static IObjectWrapper readInterface(Parcel parcel){
        // The parcel is recycled right after the binder is read, so the caller must not use it
        // afterwards. A null binder gives a null interface.
        IObjectWrapper itf=IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return itf;
    }

    public static String appendViewText(RecyclerView v,StringBuilder sb){
        // Appends the toString forms of the view, its adapter, layout manager and context; a
        // missing adapter or layout manager shows as "null".
        sb.append(" " + v + ", adapter:" + v.getAdapter() + ", layout:" + v.getLayoutManager() + ", context:" + v.getContext());
        return sb.toString();
    }


    public static String concatInt(String str,int i){
        return str + i;
    }

    public static String concatObject(String one,Fragment two,String three){
        // The fragment is joined through its toString, and a null fragment appears as "null".
        return one+two+three;
    }
    public static String concat(String one,String two){
        return one + two;
    }
    public static String concatThree(String one,String two,String three){
        return one + two + three;
    }
    public static String appendTwo(StringBuilder sb,String a,String b){
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

}
