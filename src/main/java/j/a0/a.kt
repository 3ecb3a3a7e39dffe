@file:JvmName("a")

package j.a0

import j.a0.d.d_2
import j.a0.d.q_2
import j.d0.c

/**
 * Returns the Java class of [type]; primitive types are mapped to their wrapper classes.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> a(type: c<T>): Class<T> =
        (type as d_2).a().let { jClass ->
          if (!jClass.isPrimitive) return@let jClass as Class<T>

          // A primitive class such as int is swapped for its wrapper, so the result fits a boxed
          // T. "void" becomes Void. Any other primitive is returned unchanged.
          when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> jClass
          } as Class<T>
        }

/**
 * Returns the [c] instance corresponding to the given Java [Class] instance.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> b(jClass: Class<T>): c<T> =
  q_2.b(jClass)
