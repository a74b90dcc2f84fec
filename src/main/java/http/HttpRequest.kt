/*
 * Built only through Builder, whose build throws IllegalArgumentException when url was never set.
 */
package http

/** A GET request for one URL. */
class HttpRequest private constructor(val url: String) {
    class Builder {
        private var url: String? = null

        fun url(url: String): Builder {
            this.url = url
            return this
        }

        fun build(): HttpRequest = HttpRequest(requireNotNull(url) { "url == null" })
    }
}
