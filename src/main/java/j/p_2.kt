package j

import java.io.Serializable

/**
 * Represents a triad of values
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * [p_2] exhibits value semantics, i.e. two triples are equal if all three components are equal.
 *
 * @param A type of the first value.
 * @property first First value.
 * @param B type of the second value.
 * @property second Second value.
 * @param C type of the third value.
 * @property third Third value.
 */
data class p_2<out A, out B, C>(
  val first: A,
  val second: B,
  val third: C
): Serializable {
  /**
   * Returns string representation of the [p_2] including its [first], [second] and [third] values.
   */
  override fun toString(): String = "($first, $second, $third)"
}
