package json

import com.google.gson.Gson
import java.lang.reflect.Type

/** Reads JSON into objects of the given type (Gson). */
class JsonConverter {
    fun parse(json: String?, type: Type): Any? = Gson().fromJson(json, type)
}
