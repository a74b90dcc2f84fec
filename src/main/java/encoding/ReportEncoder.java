package encoding;

/** Writes crash reports as JSON; the counterpart of ReportJsonReader. Nothing in the app encodes a report. */
public final class ReportEncoder {
}
