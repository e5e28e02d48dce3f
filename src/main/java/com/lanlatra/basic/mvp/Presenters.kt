package com.lanlatra.basic.mvp

import java.util.WeakHashMap
import kotlin.reflect.KClass

/** The presenters a screen creates, in order; PresenterProviders.of(screen).get(i) gives the i-th. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CreatePresenter(vararg val value: KClass<*>)

/** A presenter of view type V; the view is the screen that created it. */
abstract class BasePresenter<V> {
    var view: V? = null
}

class PresenterProviders private constructor(private val owner: Any) {
    private val presenters = HashMap<Int, Any>()

    /** The owner's index-th presenter, created on first use and attached to the owner. */
    @Suppress("UNCHECKED_CAST")
    fun get(index: Int): Any = presenters.getOrPut(index) {
        val type = owner.javaClass.getAnnotation(CreatePresenter::class.java)!!.value[index]
        (type.java.getDeclaredConstructor().newInstance() as BasePresenter<Any>).also { it.view = owner }
    }

    companion object {
        private val providers = WeakHashMap<Any, PresenterProviders>()

        @JvmStatic
        fun of(owner: Any): PresenterProviders = providers.getOrPut(owner) { PresenterProviders(owner) }

        @JvmStatic
        @JvmOverloads
        fun <P> presenter(owner: Any, index: Int = 0): Lazy<P> =
            @Suppress("UNCHECKED_CAST")
            lazy(LazyThreadSafetyMode.NONE) { of(owner).get(index) as P }
    }
}
