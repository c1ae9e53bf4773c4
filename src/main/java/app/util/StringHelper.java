package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import h.m.b.m_2;

import j.c.b.c.c.l.e;
import j.c.b.c.f.a.rr;

public class StringHelper {

    /**
     * Adds the result of rr.u(i, number) to original; the Integer is unboxed, so null throws.
     */
    public static int addInt(Integer number,int i,int original) {

        return original+ rr.u(i, number);

    }

    /**
     * Same as addInt, but uses rr.k with a Long; null throws when unboxed.
     */
    public static int addLong(Long number,int i,int original) {
        return original+rr.k(i, number);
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
     * Only one, two and three are appended; the last argument is the log tag, not text.
     */
    public static void appendFourAndLog(StringBuilder sb,String one,String two,String three,String tag){
        sb.append(one);
        sb.append(two);
        sb.append(three);
        Log.w(tag, sb.toString());
    }

    /**
     * The message and cause are passed to e.Y, while the returned RemoteException carries neither.
     */
    public static RemoteException newRemoteException(String string,Throwable th){
        e.Y(string, th);
        RemoteException remoteExc= new RemoteException();
        return remoteExc;
    }

    public static j.c.b.c.d.a readInterface(Parcel parcel){
        j.c.b.c.d.a itf=j.c.b.c.d.a.a_2.w(parcel.readStrongBinder());
        // The parcel is recycled after reading, so callers must not use it again.
        parcel.recycle();
        return itf;
    }

    /**
     * Returns the whole builder text, not only the text added here.
     */
    public static String appendViewText(RecyclerView v,StringBuilder sb){
        sb.append(v.A());
        return sb.toString();
    }


    public static String concatInt(String str,int i){
        return str + i;
    }

    public static String concatObject(String one,m_2 two,String three){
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
