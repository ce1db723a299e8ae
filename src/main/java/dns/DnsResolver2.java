package dns;

import java.net.UnknownHostException;
import java.util.List;

/**
 * Looks up a host and answers its addresses as {@link DnsRecord}s.
 */
public interface DnsResolver2 {
    List lookup(String host) throws UnknownHostException;
}
