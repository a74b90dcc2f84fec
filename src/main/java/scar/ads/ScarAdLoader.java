package scar.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.api.internal.f0_2;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.d_2;

import scaradapter.AdConfig;
import scaradapter.AdLoadCallback;
import scaradapter.AdLoader;
import scarquery.AdParams;
import scarquery.AdRequestInfo;

/** Class for handling ad loading. */
public abstract class ScarAdLoader<T> implements AdLoader {

  /**
   * The base constructor takes config before the metadata, the reverse of the subclass
   * constructors' parameter order.
   */
  public final Context context;
  public final AdConfig config;
  public final AdParams requestData;
  // This listener listen both for an ad loaded callback and an ad show callback.
  public f0_2 listener;
  /**
   * Set by the listener's load callback. show() reports an error through errorHandler while it is
   * still null.
   */
  public T ad;

  public final d_2 errorHandler;

  public ScarAdLoader(
      Context context,
      AdConfig adConfig,
      AdParams requestData,
      d_2 errorHandler) {
    this.context = context;
    this.config = adConfig;
    this.requestData = requestData;
    this.errorHandler = errorHandler;
  }

  public abstract void doLoad(AdRequest adRequest);

  /**
   * A null requestData sends an error to errorHandler and nothing is loaded. The callback is then
   * never stored or called.
   */
  public final void loadAd(AdLoadCallback callback) {
    AdParams adTagInfo = requestData;

    if (adTagInfo == null) {
      b_2 queryIdError = b_2.b(config);
      errorHandler.handleError(queryIdError);
      return;
    }

    AdRequestInfo bundle = new AdRequestInfo(adTagInfo, config.queryInfo);

    AdRequest.Builder builder = new AdRequest.Builder();
    builder.a.n = bundle;
    AdRequest adRequest = new AdRequest(builder);

    // This must come before doLoad, because the listener's load callback reads c to notify this
    // callback. Subclass constructors must assign listener first.
    listener.c = callback;

    doLoad(adRequest);
  }
}
