// Stand-in for the external security engine cn.org.bjca.wsecx (not served by any registry): the
// engine's checked exception.
package cn.org.bjca.wsecx.interfaces;

public class WSecurityEngineException extends Exception {
	public WSecurityEngineException(String message, Throwable cause) {
		super(message, cause);
	}
}
