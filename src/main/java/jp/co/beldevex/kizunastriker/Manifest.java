/*
 * Holds the app's custom permission name as a string constant.
 */
package jp.co.beldevex.kizunastriker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.beldevex.kizunastriker.permission.C2D_MESSAGE";
    }
}
