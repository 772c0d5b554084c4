/*
 * Contract for recording a data string against a seed's flow.
 */
package com.quamevia.origin.client.mark;

import com.quamevia.origin.client.bean.SeedBean;

public interface MarkProcess {

	void mark(SeedBean seed, String data);
}
