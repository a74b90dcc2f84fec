/*
 * Bundles stateless helpers and callback implementations. Static methods map condition codes onto
 * ordinals, keys and names, and checkParameter builds a null-parameter NullPointerException
 * message through concat. Instance methods act as an AMR extractor factory, a JSON parser yielding
 * ModuleInfo, a Bundle restorer, a listener dispatcher and a continuation returning an empty task.
 * No fields are kept, so calls may come in any order.
 */
package app.serialization;

import crashdata.ModuleInfo;
import crashdata.TextCodec;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import analytics.PlaybackListener;

import crashjson.ReportJsonReader;

import timeline.BundleRecord;
import timeline.BundleSerializable;
import timeline.PlayerSnapshot;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Map;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.util.ListenerSet;

public final class ModuleInfoParser implements ExtractorsFactory, BundleSerializable.Factory, ReportJsonReader.ObjectParser, SuccessContinuation, ListenerSet.Event {
  public ModuleInfoParser() {}

  /**
   * Maps codes 1 to 5 onto 0 to 4, so 3 gives 2L; any other code reaches throw null, which raises
   * NullPointerException.
   */
  public static long toOrdinal(int condition) {
    if (condition == 1) {
      return 0L;
    }
    if (condition == 2) {
      return 1L;
    }
    if (condition == 3) {
      return 2L;
    }
    if (condition == 4) {
      return 3L;
    }
    if (condition != 5) {
      throw null;
    }
    return 4L;
  }

  /**
   * Only codes 1 to 4 have keys; 5 or anything else throws NullPointerException, unlike toOrdinal,
   * which accepts 5.
   */
  public static String conditionKey(int condition) {
    if (condition == 1) {
      return "min_time_since";
    }
    if (condition == 2) {
      return "session_time";
    }
    if (condition == 3) {
      return "custom";
    }
    if (condition != 4) {
      throw null;
    }
    return "unknown";
  }

  public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
    return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
  }

  /**
   * A zero notNull means the parameter was null; any other value returns silently.
   */
  public static void checkParameter(int notNull, String parameterName) {
    if (notNull == 0) {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      String checkerName = Intrinsics.class.getName();
      int index;
      // Walk past the checker's own frames to reach the calling method.
      for (index = 0; !stackTrace[index].getClassName().equals(checkerName); index++) {}
      // The first loop stops at the first Intrinsics frame; this one skips every consecutive
      // Intrinsics frame, leaving index at the first frame after that run.
      for (; stackTrace[index].getClassName().equals(checkerName); index++) {}
      StackTraceElement caller = stackTrace[index];
      String message = concat("Parameter specified as non-null is null: method ", caller.getClassName(), ".",
          caller.getMethodName(), ", parameter ").append(parameterName).toString();
      throw new NullPointerException(message);
    }
  }

  /**
   * Never throws: codes outside 1 to 4 return the four-letter text "null", not a null reference.
   */
  public static String conditionName(int condition) {
    if (condition == 1) {
      return "TIME_SINCE_LAST_IN_APP";
    }
    if (condition == 2) {
      return "SESSION_TIME";
    }
    if (condition == 3) {
      return "CUSTOM";
    }
    if (condition == 4) {
      return "UNKNOWN";
    }
    return "null";
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
    return createExtractors();
  }

  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    ModuleInfo.Builder builder = new ModuleInfo.Builder();
    jsonReader.beginObject();
    // Unknown names are consumed with skipValue so the reader stays on the next name; absent
    // fields keep the builder's values.
    while (jsonReader.hasNext()) {
      String name = jsonReader.nextName();
      switch (name) {
        case "baseAddress":
          builder.baseAddress = jsonReader.nextLong();
          break;
        case "size":
          builder.size = jsonReader.nextLong();
          break;
        case "name":
          String nameValue = jsonReader.nextString();
          if (nameValue == null) {
            throw new NullPointerException("Null name");
          }
          builder.name = nameValue;
          break;
        case "uuid":
          // The decoded bytes are read as text in TextCodec.CHARSET.
          builder.uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), TextCodec.CHARSET);
          break;
        default:
          jsonReader.skipValue();
          break;
      }
    }
    jsonReader.endObject();
    return builder.build();
  }

  @Override
  public Extractor[] createExtractors() {
    // Each call builds a new AmrExtractor, so callers never share extractor instances.
    return new Extractor[] {new AmrExtractor()};
  }

  @Override
  public BundleSerializable fromBundle(Bundle bundle) {
    try {
      return new BundleRecord(bundle);
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, leaves unchanged; the throw keyword only satisfies the
      // compiler, since rethrowUnchecked never returns.
      throw rethrowUnchecked(thrown);
    }
  }

  @Override
  public void invoke(Object listener) {
    PlaybackListener playbackListener = (PlaybackListener) listener;
    playbackListener.onEvent();
  }

  @Override
  public Task then(Object result) {
    // The result is ignored; the returned task is already complete with a null value.
    return Tasks.forResult(null);
  }

  /**
   * Both arguments are discarded; the instance behaves the same as one built with no arguments.
   */
  public ModuleInfoParser(PlaybackListener.EventInfo eventInfo, PlayerSnapshot snapshot) {}

  // Lets a checked exception pass without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
