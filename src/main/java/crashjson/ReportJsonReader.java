package crashjson;

import android.util.JsonReader;

import java.io.IOException;

import encoding.ReportEncoder;

/** Reads crash reports from JSON, one object at a time through an ObjectParser. */
public final class ReportJsonReader {
    public static final ReportEncoder ENCODER = new ReportEncoder();

    private ReportJsonReader() {
    }

    /** Reads one JSON object of a report into its value. */
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
