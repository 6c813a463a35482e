/*
 * Exposes the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package drarera.minhmeos.samurai;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "drarera.minhmeos.samurai.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
