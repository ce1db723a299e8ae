package xyz.calretra.common.v2.beta;

/**
 * The SDK's beta switches; no beta feature is defined.
 */
public interface IBetaTest {
}
