/*
 * Forwards Kotlin reflection requests to a single ReflectionFactory. The factory is chosen once,
 * when the object is initialised: the full implementation if it can be loaded, otherwise the basic
 * one.
 */
package unnamed

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty0

public object Reflection {
	/**
	 * Loads the implementation class by name. A missing, mismatched or non-instantiable class
	 * yields null, and the elvis then falls back to a plain ReflectionFactory, so the result is
	 * never null.
	 */
	private fun createFactory() : ReflectionFactory = try {
		@Suppress("UNCHECKED_CAST")
		val implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl") as Class<out ReflectionFactory>
		implClass.newInstance()
	}
	catch (e : ClassCastException) {
		null
	}
	catch (e : ClassNotFoundException) {
		null
	}
	catch (e : InstantiationException) {
		null
	}
	catch (e : IllegalAccessException) {
		null
	}
	?: ReflectionFactory()

	@JvmField val factory = createFactory()

	/**
	 * Shared empty array, so callers need not allocate a new one each time.
	 */
	@JvmField val EMPTY_KCLASSES = emptyArray<KClass<*>>()

	@JvmStatic fun function(reference : FunctionReference) : KFunction<*> = factory.function(reference)

	@JvmStatic fun getOrCreateKotlinClass(jClass : Class<*>) : KClass<*> = factory.getOrCreateKotlinClass(jClass)

	@SinceKotlin("1.4") @JvmStatic fun getOrCreateKotlinPackage(jClass : Class<*>) : KDeclarationContainer = factory.getOrCreateKotlinPackage(jClass, "")

	@JvmStatic fun property0(reference : PropertyReference0) : KProperty0<*> = factory.property0(reference)
	@SinceKotlin("1.3") @JvmStatic fun renderLambdaToString(lambda : FunctionBase<*>) : String = factory.renderLambdaToString(lambda)
	@SinceKotlin("1.1") @JvmStatic fun renderLambdaToString(lambda : Lambda<*>) : String = factory.renderLambdaToString(lambda)
}
