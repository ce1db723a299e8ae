package e;

/**
 * Base of the phone-verify results.
 */
public class VerifyResultBase {
}
