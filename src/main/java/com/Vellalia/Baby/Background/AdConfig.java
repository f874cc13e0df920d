package com.Vellalia.Baby.Background;

/** Where the app places ads. */
public final class AdConfig {
  private AdConfig() {
  }

  public enum Placement {
    /**
     * The only placement, and it carries a banner.
     */
    CONTENT(true);

    /** Whether this placement carries a banner. */
    public final boolean bannerEnabled;

    Placement(boolean bannerEnabled) {
      this.bannerEnabled = bannerEnabled;
    }
  }
}
