package expo.modules.umengexpo;

/**
 * Resource reference class.
 */
public final class R {
  private R() {
  }
}
