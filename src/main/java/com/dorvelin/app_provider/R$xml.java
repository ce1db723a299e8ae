/*
 * Holds a single int id constant, network_security_config, and nothing else.
 */
package com.dorvelin.app_provider;

public final class R$xml
{
	private R$xml()
	{
	}

	public static final int network_security_config = 2132148233;
}
