/*
 * Robolectric tests of small app and library pieces under native graphics, so views drawn into
 * bitmaps have real pixels. draw measures a view at an exact size, lays it out at the origin and
 * paints it onto a transparent bitmap; paintedInColumn counts the pixels with any alpha in one
 * column, so drawing tests check how much was painted rather than exact pixels.
 */
package app;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.*;
import android.os.Handler;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import app.core.DashedLineView;
import app.core.PathTranslationRunnable;
import app.parcel.ParcelDataWriter;
import app.pem.*;
import app.touch.*;
import app.util.StringHelper;
import com.iammert.tileprogressview.TiledProgressView;
import java.io.StringWriter;
import java.util.Base64;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLooper;
import unnamed.*;

/**
 * Without native graphics mode Robolectric does not rasterize canvas calls, so every pixel read
 * back would stay transparent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {
  final Context c = RuntimeEnvironment.getApplication();

  static Bitmap draw(View v, int w, int h) {
    // EXACTLY specs force the given size whatever the view's own layout params ask for.
    v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, w, h);
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    return b;
  }

  static int paintedInColumn(Bitmap b, int x) {
    int n = 0;
    for (int y = 0; y < b.getHeight(); y++) if (Color.alpha(b.getPixel(x, y)) > 0) n++;
    return n;
  }

  @Test public void parcelEntriesAreFoundByKey() {
    Parcel p = Parcel.obtain();
    ParcelDataWriter w = new ParcelDataWriter(p);
    w.beginEntry(1); w.writeString("one");
    w.beginEntry(2); w.writeInt(22); w.writeBoolean(true);
    w.beginEntry(4); w.writeByteArray(new byte[] {7, 8}); w.writeByteArray(null);
    w.beginEntry(5); w.writeInt(5);
    w.finishEntry();
    // Rewinds to the start; a reader created at the write position would find no entries.
    p.setDataPosition(0);
    ParcelDataWriter r = new ParcelDataWriter(p);
    assertTrue(r.seekToKey(2));
    assertEquals(22, r.readInt());
    assertTrue(r.readBoolean());
    // Key 3 was never written, so the seek fails, yet the following seek to key 4 still succeeds.
    assertFalse(r.seekToKey(3));
    assertTrue(r.seekToKey(4));
    assertArrayEquals(new byte[] {7, 8}, r.readByteArray());
    assertNull(r.readByteArray());
    assertTrue(r.seekToKey(5));
    assertEquals(5, r.readInt());
    assertFalse(r.seekToKey(6));
    p.recycle();
  }

  /**
   * 100 bytes encode to 136 Base64 characters, split into lines of 64, 64 and 8, so the output is
   * five lines counting BEGIN and END.
   */
  @Test public void pemBodyInLinesOf64AndHeadersMatch() throws Exception {
    byte[] der = new byte[100];
    for (int i = 0; i < der.length; i++) der[i] = (byte) (i * 7);
    StringWriter out = new StringWriter();
    PemWriter w = new PemWriter(out);
    w.writeCertificate(new PemBlock(der));
    w.flush();
    String[] l = out.toString().split(System.lineSeparator());
    assertEquals(5, l.length);
    assertEquals("-----BEGIN CERTIFICATE-----", l[0]);
    assertEquals("-----END CERTIFICATE-----", l[4]);
    assertEquals(64, l[1].length());
    assertEquals(64, l[2].length());
    assertArrayEquals(der, Base64.getDecoder().decode(l[1] + l[2] + l[3]));
    AlwaysMatcher h = new AlwaysMatcher();
    // Separate AlwaysMatcher instances compare equal with equal hash codes, but not equal to an
    // object of another type.
    assertEquals(h, new AlwaysMatcher());
    assertEquals(h.hashCode(), new AlwaysMatcher().hashCode());
    assertNotEquals(h, "x");
  }

  @Test @Config(qualifiers = "xhdpi") public void configuratorsStyleTheirSlot() {
    // Index v is the configurator slot: from padding 1,2,3,4, slots 0 to 6 set all sides,
    // horizontal, vertical, end, top, start and bottom to 9. CornerRadiusConfigurator takes the
    // same slots shifted up by one, as its slot 0 sets the corner radius.
    String[] want = {"9,9,9,9", "9,2,9,4", "1,9,3,9", "1,2,9,4", "1,9,3,4", "9,2,3,4", "1,2,3,9"};
    for (int v = 0; v < 7; v++) {
      View[] views = {new TextView(c), new ImageView(c), new RoundedFrameLayout(c)};
      for (View x : views) x.setPadding(1, 2, 3, 4);
      new TextViewFloatConfigurator(v, 9f).invoke((TextView) views[0]);
      new ImageViewFloatConfigurator(v, 9f).invoke((ImageView) views[1]);
      new CornerRadiusConfigurator(v + 1, 9f).invoke((RoundedFrameLayout) views[2]);
      for (View x : views)
        assertEquals(want[v], x.getPaddingStart() + "," + x.getPaddingTop() + "," + x.getPaddingEnd() + "," + x.getPaddingBottom());
    }
    TextView t = new TextView(c);
    new TextViewFloatConfigurator(7, 48f).invoke(t); // 48 px at density 2: 24 sp
    assertEquals(48f, t.getTextSize(), 0.5f);
    // Slot 0 of the int configurator sets the typeface style, slot 1 the text alignment.
    new TextViewIntConfigurator(0, Typeface.BOLD).invoke(t);
    new TextViewIntConfigurator(1, View.TEXT_ALIGNMENT_CENTER).invoke(t);
    assertTrue(t.getTypeface().isBold());
    // the app has no RTL support, so the resolved alignment stays GRAVITY; the raw one is what was set
    assertEquals(View.TEXT_ALIGNMENT_CENTER, (int) org.robolectric.util.ReflectionHelpers.callInstanceMethod(t, "getRawTextAlignment"));
    ImageView i = new ImageView(c);
    // Starts from CENTER so that reaching FIT_CENTER, ImageView's default, shows the configurator
    // changed it.
    i.setScaleType(ImageView.ScaleType.CENTER);
    ImageScaleConfigurator.WRAP_CONTENT.invoke(i);
    ImageScaleConfigurator.ADJUST_BOUNDS.invoke(i);
    ImageScaleConfigurator.FIT_CENTER.invoke(i);
    assertTrue(i.getLayoutParams() instanceof RelativeLayout.LayoutParams);
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, set on params replaced by RelativeLayout ones.
    assertEquals(-2, i.getLayoutParams().height);
    assertTrue(i.getAdjustViewBounds());
    assertEquals(ImageView.ScaleType.FIT_CENTER, i.getScaleType());
  }

  @Test public void roundedFrameClipsCornersAndDrawsBorder() {
    RoundedFrameLayout f = new RoundedFrameLayout(c);
    assertEquals(0, Color.alpha(draw(f, 10, 10).getPixel(5, 5))); // no border, no background colour
    f.setBackgroundColor(Color.BLUE);
    // A 20 px radius puts pixel (1,1) outside the rounded corner, so it is clipped to transparent
    // while the centre shows the blue background.
    new CornerRadiusConfigurator(0, 20f).invoke(f);
    Bitmap b = draw(f, 100, 100);
    assertEquals(0, Color.alpha(b.getPixel(1, 1)));
    assertEquals(Color.BLUE, b.getPixel(50, 50));
    f.setBorderColor(Color.RED);
    f.setBorderWidth(4f);
    b = draw(f, 100, 100);
    // With a 4 px border the pixel one in from the left edge at mid-height lies inside the border
    // and is red.
    assertEquals(Color.RED, b.getPixel(1, 50));
    assertEquals(Color.BLUE, b.getPixel(50, 50));
    assertEquals(0, Color.alpha(b.getPixel(1, 1)));
  }

  @Test public void rectTouchReportsPressReleaseAndCancelOnce() {
    View v = new View(c);
    // A 50 by 50 view; event coordinates are local, so x of 90 or 95 lies outside it.
    v.layout(100, 200, 150, 250);
    StringBuilder log = new StringBuilder();
    RectTouchListener l = new RectTouchListener(v, new Ref.BooleanRef(), (press, up, gone, e) -> {
      log.append(press ? "P" : up ? "R" : gone ? "C" : "?");
      return Unit.INSTANCE;
    }, new Ref.ObjectRef<>());
    // Pairs of action and x, where 0 is down, 1 up, 2 move and 3 cancel. Trace: down P, up R, down
    // P, move inside nothing, move out C, the next move, up and cancel nothing, down P, up outside
    // C, down P, cancel C.
    int[][] events = {{0, 10}, {1, 10}, {0, 10}, {2, 20}, {2, 90}, {2, 95}, {1, 10}, {3, 10}, {0, 10}, {1, 90}, {0, 10}, {3, 10}};
    for (int[] e : events) assertTrue(l.onTouch(v, MotionEvent.obtain(0, 0, e[0], e[1], 10, 0)));
    assertEquals("PRPCPCPC", log.toString());
  }

  @Test public void dashedLineDrawsDashesInItsOrientation() {
    DashedLineView d = new DashedLineView(c);
    d.setOrientation(DashedLineView.Orientation.VERTICAL);
    Bitmap b = draw(d, 20, 200);
    int painted = paintedInColumn(b, 10);
    // In the middle column of a 20 by 200 view, between 80 and 180 painted pixels means dashes
    // with gaps, neither blank nor solid.
    assertTrue(painted > 80 && painted < 180);
    d.setOrientation(DashedLineView.Orientation.HORIZONTAL);
    assertTrue(paintedInColumn(draw(d, 20, 200), 10) < 20);
  }

  @Test public void planetCirclesUntilItsViewIsGone() {
    View planet = new View(c);
    Path path = new Path();
    path.addCircle(0f, 0f, 60f, Path.Direction.CW);
    // Posting through a main looper handler lets ShadowLooper time the ticks.
    PathTranslationRunnable.handler = new Handler(getMainLooper());
    PathTranslationRunnable r = new PathTranslationRunnable(planet, path, 33, 1);
    PathTranslationRunnable.handler.postDelayed(r, 33);
    ShadowLooper.idleMainLooper(33, MILLISECONDS);
    float x = planet.getTranslationX(), y = planet.getTranslationY();
    // After the first 33 ms tick the view sits on the circle, 60 px from its centre.
    assertEquals(60, Math.hypot(x, y), 0.5);
    ShadowLooper.idleMainLooper(330, MILLISECONDS); // ten more ticks of two points each
    assertEquals(60, Math.hypot(planet.getTranslationX(), planet.getTranslationY()), 0.5);
    // A chord of about 20 px between the two positions shows the view moved along the circle
    // rather than staying put.
    assertEquals(20, Math.hypot(planet.getTranslationX() - x, planet.getTranslationY() - y), 1);
    // Clearing the view reference, as when the view is gone, must stop the ticks: the next one
    // leaves nothing queued.
    r.viewRef.clear();
    ShadowLooper.idleMainLooper(33, MILLISECONDS);
    assertFalse(PathTranslationRunnable.handler.hasCallbacks(r));
  }

  @Test public void tileFillGrowsToProgressWhileStripesMove() {
    Activity a = Robolectric.setupActivity(Activity.class);
    TiledProgressView t = new TiledProgressView(a);
    a.setContentView(t, new ViewGroup.LayoutParams(200, 20));
    ShadowLooper.idleMainLooper(20, MILLISECONDS);
    t.setProgress(50f);
    ShadowLooper.idleMainLooper(600, MILLISECONDS);
    assertEquals(110f, t.h_3.right, 0.5f);
    float[] m = new float[9];
    t.o.getValues(m);
    assertTrue(m[Matrix.MTRANS_X] > 0f);
    assertSame(t.n, t.m_3.getShader());
  }

  @Test public void stringHelpersAndBindingMapper() {
    assertEquals(3, StringHelper.addInt(150, 1, 0));
    assertEquals(15, StringHelper.addInt(-1, 1, 4));
    assertEquals(12, StringHelper.addLong(1L << 40, 2, 5));
    StringBuilder sb = StringHelper.newBuilder("a");
    StringHelper.appendFour(sb, "b", "c", "d", "e");
    // appendThree returns the text while keeping the same builder, so appendTwo continues from
    // abcdefgh.
    assertEquals("abcdefgh", StringHelper.appendThree(sb, "f", "g", "h"));
    assertEquals("abcdefghij", StringHelper.appendTwo(sb, "i", "j"));
    assertEquals("x1", StringHelper.concatInt("x", 1));
    assertEquals("xyz", StringHelper.concat("x", "y") + StringHelper.concatThree("", "z", ""));
    // The app's binding mapper depends on exactly one other mapper, the base adapters one.
    assertEquals(1, new co.soldemex.thpro.DataBinderMapperImpl().collectDependencies().size());
    assertTrue(new co.soldemex.thpro.DataBinderMapperImpl().collectDependencies().get(0)
        instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
  }
}
