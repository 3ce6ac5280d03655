// Stand-in for expo-modules-core's Module and ModuleDefinition, the Expo modules runtime that loads
// this module and calls it from JavaScript. A definition keeps what it declares, so that the host
// can call a function by name with JavaScript's arguments, read the constants and make the view.
@file:Suppress("FunctionName", "UNCHECKED_CAST")

package expo.modules.kotlin.modules

import android.content.Context
import expo.modules.kotlin.AppContext
import kotlin.reflect.KClass

abstract class Module {
    lateinit var appContext: AppContext

    abstract fun definition(): ModuleDefinition

    fun sendEvent(name: String, body: Map<String, Any?>) {
        appContext.sentEvents += name to body
    }
}

class ModuleDefinition(block: ModuleDefinition.() -> Unit) {
    var moduleName = ""
    val constants = mutableMapOf<String, Any?>()
    val eventNames = mutableListOf<String>()
    val functions = mutableMapOf<String, (List<Any?>) -> Any?>()
    var view: ViewDefinition<*>? = null

    init {
        block()
    }

    /** Calls a function as JavaScript does, with its arguments in order; gives its result. */
    fun call(name: String, vararg args: Any?) = functions.getValue(name)(args.asList())

    fun Name(name: String) {
        moduleName = name
    }

    fun Constants(vararg pairs: Pair<String, Any?>) {
        constants += pairs
    }

    fun Events(vararg names: String) {
        eventNames += names
    }

    fun Function(name: String, body: () -> Any?) {
        functions[name] = { body() }
    }

    fun <R, A> Function(name: String, body: (A) -> R) {
        functions[name] = { body(it[0] as A) }
    }

    fun <R, A, B> Function(name: String, body: (A, B) -> R) {
        functions[name] = { body(it[0] as A, it[1] as B) }
    }

    fun <R, A, B, C> Function(name: String, body: (A, B, C) -> R) {
        functions[name] = { body(it[0] as A, it[1] as B, it[2] as C) }
    }

    /**
     * This stub runs the body at once and returns its result directly, unlike Expo, where an
     * AsyncFunction resolves a JavaScript promise.
     */
    fun <R, A> AsyncFunction(name: String, body: (A) -> R) = Function(name, body)

    fun <T : Any> View(viewClass: KClass<T>, block: ViewDefinition<T>.() -> Unit) {
        view = ViewDefinition(viewClass).apply(block)
    }
}

class ViewDefinition<T : Any>(private val viewClass: KClass<T>) {
    val props = mutableMapOf<String, (Any, Any?) -> Unit>()

    fun <P> Prop(name: String, body: (T, P) -> Unit) {
        props[name] = { view, value -> body(view as T, value as P) }
    }

    fun createView(context: Context, appContext: AppContext): T =
        viewClass.java.getConstructor(Context::class.java, AppContext::class.java).newInstance(context, appContext)
}
