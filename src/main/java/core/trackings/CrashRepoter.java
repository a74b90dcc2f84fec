/*
 * Acts as an uncaught-exception handler. When reportUrl is non-empty, it fills the Crash of the
 * shared static Tracking with the throwable's message and stack trace, stamps the User date with
 * the current time, and sends the JSON through ReportSender. It then hands the exception to
 * whatever handler was the default when this object was constructed. All of this runs on a new
 * thread. The static tracking must be set, and must already hold a Crash and a User, before an
 * exception arrives.
 */
package core.trackings;

import androidx.annotation.Keep;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


@Keep
public class CrashRepoter implements Thread.UncaughtExceptionHandler {

    public static String reportUrl = "";

    //Data to be send
    static Tracking tracking;

    //Previous default crash handler
    private final Thread.UncaughtExceptionHandler exceptionHandler;

    public CrashRepoter(){
        // This captures the handler that is default at construction time, and later exceptions are
        // passed on to that handler.
        exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    //Tools to help to genarate json object
    private String getCrashName(Throwable throwable){
        try {
            // This can return null when the throwable has no message; the text "null" is returned
            // only if the call itself throws.
            return throwable.getLocalizedMessage();
        }catch (Exception e){
            return "null";
        }
    }

    private String getCrashDetail(Throwable throwable){
        try {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);
            String stacktrace = result.toString();
            printWriter.close();
            return stacktrace;
        }catch (Exception e){
            return "null";
        }
    }

    public String getTimeStr(){
        // The format is day, month, four-digit year, an underscore and then 24-hour time, using
        // the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy_HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public String getCrashReportJson(String crash_name, String crash_detail){
        // This changes the shared Tracking in place, so any event, action or other parts already
        // stored in it also go into the report.
        tracking.getCrash().setCrash_name(crash_name);
        tracking.getCrash().setCrash_detail(crash_detail);
        tracking.getUser().setDate(getTimeStr());
        return tracking.toJSON();
    }


    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // The work runs on a separate thread, so this method returns at once without waiting for
        // the send or the previous handler.
        new Thread(){
            @Override
            public void run() {
                // The send and the hand-off to the previous handler share this try block. If the
                // send throws or tracking is not set, the previous handler is skipped as well.
                try{
                    //Send the crash report only when a report url is set
                    if(!reportUrl.isEmpty()){
                        ReportSender.send(reportUrl,
                                getCrashReportJson(getCrashName(e),
                                        getCrashDetail(e)));
                    }

                    //Pass error to the previous default crash handler
                    exceptionHandler.uncaughtException(t, e);

                }catch (Exception ignored){

                }
            }
        }.start();
    }

}
