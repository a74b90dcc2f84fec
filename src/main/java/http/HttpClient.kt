package http

/** The client config requests go through (HttpCall); it holds no settings of its own. */
class HttpClient
