package expo.modules.youtufunexpo;

/**
 * Resource reference class.
 */
public final class R {
  private R() {
  }
}
