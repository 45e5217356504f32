/*
 * Declares the permission name string as a nested static constant.
 */
package ninja.lupa.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="ninja.lupa.app.permission.C2D_MESSAGE";
  }
}
