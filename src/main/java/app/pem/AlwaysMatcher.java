/*
 * A matcher that accepts every pair of strings, nulls included, and treats all of its instances as
 * equal to one another.
 */
package app.pem;

import java.util.Objects;

public class AlwaysMatcher {

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AlwaysMatcher)) {
            return false;
        }
        AlwaysMatcher other = (AlwaysMatcher) obj;
        if (other != this) {
            Objects.requireNonNull(other);
            // Both checks call a method that returns true for any input, so this branch never
            // returns false and every AlwaysMatcher equals every other.
            if (!matches(null, null) || !matches(null, null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // One constant for all instances keeps hashCode consistent with equals, which holds for
        // every pair of instances.
        return 32;
    }

    public final boolean matches(String str, String str2) {
        return true;
    }
}
