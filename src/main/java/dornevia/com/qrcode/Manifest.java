/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package dornevia.com.qrcode;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "dornevia.com.qrcode.permission.C2D_MESSAGE";
    }
}
