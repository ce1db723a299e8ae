/*
 * Read-only view of one resolved address: host, IP, provider, TTL and timestamp.
 */
package dns;

public interface DnsInfo {
    String getHost();
    String getIp();
    String getIsp();
    Long getTtl();
    Long getTimestamp();
}
