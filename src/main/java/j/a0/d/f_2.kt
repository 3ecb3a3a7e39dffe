@file:JvmName("f_2")

package j.a0.d

private val a: Array<Any?> = emptyArray()

public fun a(collection: Collection<*>): Array<Any?> {
  // the collection may be mutated while we are iterating,
  // so its size alone does not guarantee a non-empty result
  val size = collection.size
  if (size == 0) return a

  val iterator = collection.iterator()
  if (!iterator.hasNext()) return a

  // Sized from the size read above; if the iterator yields fewer, the copy below trims it.
  var array: Array<Any?> = arrayOfNulls(size)
  var index = 0
  while (true) {
    array[index++] = iterator.next()
    if (index >= array.size) {
      if (iterator.hasNext()) {
        // grow array
        val newSize = ((index * 3 + 1) ushr 1)
        // Grows by about 1.5: index 10 gives (31 ushr 1) = 15. If index * 3 + 1 overflows, newSize
        // is not above index and the size is capped at Int.MAX_VALUE - 2. At that cap it throws
        // instead.
        array = array.copyOf(if (newSize <= index) {
          if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
          Int.MAX_VALUE - 2
        } else newSize)
      } else break
    } else {
      if (!iterator.hasNext()) {
        // trim array
        array = array.copyOf(index)
        break
      }
    }
  }

  return array
}

public fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
  val size = collection.size
  if (size == 0) {
    if (array.size > 0) array[0] = null // null-terminate the passed array
    return array
  }

  // the collection may be mutated while we are iterating,
  // so its size alone does not guarantee a non-empty result
  val iterator = collection.iterator()
  if (!iterator.hasNext()) {
    if (array.size > 0) array[0] = null // null-terminate the passed array
    return array
  }

  // A large enough array is filled in place; otherwise a new one keeps the passed component type.
  var result = if (size <= array.size) {
    array // we can use result array in place
  } else {
    java.lang.reflect.Array.newInstance(
        array.javaClass.componentType, size) as Array<Any?>
  }

  var index = 0
  while (true) {
    result[index++] = iterator.next()
    if (index >= result.size) {
      if (iterator.hasNext()) {
        // grow array
        val newSize = ((index * 3 + 1) ushr 1)
        result = result.copyOf(if (newSize <= index) {
          if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
          Int.MAX_VALUE - 2
        } else newSize)
      } else break
    } else {
      if (!iterator.hasNext()) {
        // trim array
        if (result === array) {
          // The slot after the last element is nulled so callers can find the end.
          array[index] = null // null-out next element
          return array
        } else {
          // Only a newly allocated result is trimmed; the caller's array keeps its length.
          return result.copyOf(index)
        }
      }
    }
  }

  return result
}
