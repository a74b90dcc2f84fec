package app.token2;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.tokenstore.AuthToken;

public final class TokenValidator {
    public final androidx.databinding.a_2 clock;
    public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;

    public TokenValidator(androidx.databinding.a_2 clock) {
        this.clock = clock;
    }

    public final boolean isUsable(AuthToken authToken) {
        // A null or empty token returns true without any time check.
        if (TextUtils.isEmpty(authToken.token)) {
            return true;
        }
        // Absolute expiry in epoch seconds. For example, issued 1000 plus lifetime 3600 gives
        // 4600. The result is true while that is earlier than now plus 3600.
        long expiry = authToken.expiresInSeconds + authToken.issuedAtSeconds;
        return expiry < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_SECONDS;
    }
}
