/*
 * Writes and reads keyed, length-prefixed entries in an Android Parcel and gives typed read and
 * write calls that map directly onto Parcel primitives. Each entry starts with an int length
 * placeholder and an int key; beginEntry opens one and finishEntry goes back and fills in its
 * length. seekToKey walks these headers from readOffset toward end to reach a wanted key. copy
 * hands out a nested writer on the same Parcel that shares the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.StringHelper;

import java.lang.reflect.Method;

public class ParcelDataWriter extends ParcelBase {
  public final Parcel parcel;
  /**
   * Maps each entry key to the Parcel offset of that entry's length placeholder, so finishEntry
   * can seek back to it.
   */
  public final SparseIntArray positions;
  public final String prefix;

  /**
   * Holds the key of the entry still open, not an offset; -1 means no entry has been opened yet,
   * so finishEntry does nothing.
   */
  public int markPosition = -1;
  public final int start;
  public final int end;
  /**
   * Offset of the next entry header that seekToKey will read; it starts at start and moves forward
   * by each entry's stored length.
   */
  public int readOffset = 0;
  public int currentKey = -1;

  @Override public void beginEntry(int key) {
    // Closes the previous entry first, so its length ends exactly where this new entry's header
    // begins.
    finishEntry();
    markPosition = key;
    int pos = parcel.dataPosition();
    positions.put(key, pos);
    // The 0 is a placeholder that finishEntry overwrites; header is length then key, two ints (8
    // bytes).
    parcel.writeInt(0);
    parcel.writeInt(key);
  }

  public ParcelDataWriter(Parcel parcel) {
    // Reads from the Parcel's current position to its data size, with no indent prefix and fresh
    // caches.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
        new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
  }

  public ParcelDataWriter(Parcel parcel, int start, int end, String prefix,
                          ArrayMap<String, Method> readMethods,
                          ArrayMap<String, Method> writeMethods,
                          ArrayMap<String, Class> classCache) {
    super(readMethods, writeMethods, classCache);
    this.positions = new SparseIntArray();
    this.parcel = parcel;
    this.start = start;
    this.end = end;
    this.readOffset = start;
    this.prefix = prefix;
  }

  // Writes the length of the open entry into the placeholder at its start.
  @Override public void finishEntry() {
    if (markPosition >= 0) {
      int start = positions.get(markPosition);
      int len = parcel.dataPosition();
      parcel.setDataPosition(start);
      // The length counts from the placeholder, so it includes the 8-byte header: an entry begun
      // at 100 with 12 payload bytes ends at 120 and stores 20.
      parcel.writeInt(len - start);
      // Restores the write position so later writes continue after the entry instead of over it.
      parcel.setDataPosition(len);
    }
  }

  @Override public ParcelBase copy() {
    return new ParcelDataWriter(parcel,
        parcel.dataPosition(),
        readOffset == start ? end : readOffset,
        StringHelper.appendTwo(new StringBuilder(), prefix, "  "),
        readMethods,
        writeMethods,
        classCache);
  }

  @Override public boolean readBoolean() {
    return parcel.readInt() != 0;
  }

  @Override public byte[] readByteArray() {
    int length = parcel.readInt();
    // A negative length is the null marker written by writeByteArray.
    if (length < 0) return null;
    byte[] out = new byte[length];
    parcel.readByteArray(out);
    return out;
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  // Skips entries until the given key is found; keys are compared by their string form.
  @Override
  public boolean seekToKey(int key) {
    while (readOffset < end) {
      if (currentKey == key) return true;
      String a = String.valueOf(currentKey);
      String b = String.valueOf(key);
      // Keys are advanced past while their string form sorts at or below the target: currentKey -1
      // against key 5 compares "-1" with "5", and '-' sorts first, so it reads on; currentKey 9
      // against key 10 compares "9" with "10" and stops with false.
      if (a.compareTo(b) <= 0) {
        parcel.setDataPosition(readOffset);
        int len = parcel.readInt();
        currentKey = parcel.readInt();
        // After this step the Parcel sits just past the header, at the entry's payload, while
        // readOffset points to the next header.
        readOffset += len;
      } else {
        return false;
      }
    }
    return currentKey == key;
  }

  @Override public int readInt() {
    return parcel.readInt();
  }

  @Override
  public <T extends Parcelable> T readParcelable() {
    return parcel.readParcelable(ParcelDataWriter.class.getClassLoader());
  }

  @Override public String readString() {
    return parcel.readString();
  }

  @Override public void writeBoolean(boolean x) {
    parcel.writeInt(x ? 1 : 0);
  }

  @Override public void writeByteArray(byte[] v) {
    if (v != null) {
      parcel.writeInt(v.length);
      parcel.writeByteArray(v);
    } else {
      // -1 marks null so readByteArray can return null instead of an empty array.
      parcel.writeInt(-1);
    }
  }

  @Override public void writeCharSequence(CharSequence s) {
    TextUtils.writeToParcel(s, parcel, 0);
  }

  @Override public void writeInt(int x) {
    parcel.writeInt(x);
  }

  @Override public void writeParcelable(Parcelable parcelable) {
    parcel.writeParcelable(parcelable, 0);
  }

  @Override public void writeString(String s) {
    parcel.writeString(s);
  }
}
