// Stand-in for the ads SDK's component type (play-services-ads), not served here: what the signal
// component gives; the callers call nothing on it.
package lib.shared.common.base.core;

public interface Component {
}
