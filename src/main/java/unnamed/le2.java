/*
 * Null-tolerant helpers: a treats two nulls as equal and otherwise uses equals; b hashes the
 * argument array element by element.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public final class le2 extends eq0 {
	public static boolean a(@NullableDecl Object a, @NullableDecl Object b) {
		return a == b || a != null && a.equals(b);
	}

	public static int b(@NullableDecl Object... objects) {
		return (Arrays.hashCode(objects));
	}

}
