/*
 * Abstract base for keyed Parcel readers and writers: subclasses mark entries with integer keys
 * through beginEntry and finishEntry, find them again with seekToKey, and read or write typed
 * values within the current entry.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the keyed Parcel writers: holds the method and class caches that copies share, and
 * declares the entry and value operations a writer implements.
 */
public abstract class ParcelBase {
  protected final ArrayMap<String, Method> readMethods;
  protected final ArrayMap<String, Method> writeMethods;
  protected final ArrayMap<String, Class> classCache;

  /**
   * Stores the three cache maps as given, without copying, so a copy built from the same maps
   * shares their entries.
   */
  public ParcelBase(ArrayMap<String, Method> readMethods,
                    ArrayMap<String, Method> writeMethods,
                    ArrayMap<String, Class> classCache) {
    this.readMethods = readMethods;
    this.writeMethods = writeMethods;
    this.classCache = classCache;
  }

  public abstract void beginEntry(int key);

  public abstract void finishEntry();

  public abstract ParcelBase copy();

  public abstract boolean readBoolean();

  public abstract byte[] readByteArray();

  public abstract CharSequence readCharSequence();

  /**
   * Returns whether an entry with the key was found, so callers can skip an absent entry instead
   * of reading it.
   */
  public abstract boolean seekToKey(int key);

  public abstract int readInt();

  public abstract <T extends Parcelable> T readParcelable();

  public abstract String readString();

  public abstract void writeBoolean(boolean x);

  public abstract void writeByteArray(byte[] v);

  public abstract void writeCharSequence(CharSequence s);

  public abstract void writeInt(int x);

  public abstract void writeParcelable(Parcelable parcelable);

  public abstract void writeString(String s);
}
