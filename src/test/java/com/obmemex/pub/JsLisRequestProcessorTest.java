package com.obmemex.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class JsLisRequestProcessorTest {

	@Test
	public void everyStrutsRequestIsDecodedAsGbk() {
		// A one-element array lets the lambda record the value, because locals captured by a
		// lambda must be effectively final.
		final String[] encoding = new String[1];
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if (method.getName().equals("setCharacterEncoding")) {
						encoding[0] = (String) args[0];
					}
					return null;
				});
		assertTrue(new JsLisRequestProcessor().processPreprocess(request, null));
		assertEquals("GBK", encoding[0]);
	}
}
