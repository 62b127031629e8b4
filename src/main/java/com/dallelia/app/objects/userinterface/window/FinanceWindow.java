/*
 * A BookWindow with no behaviour of its own; it only passes the callback upward.
 */
package com.dallelia.app.objects.userinterface.window;

import com.dallelia.app.objects.userinterface.button.BookWindowCallback;

public class FinanceWindow extends BookWindow{

	public FinanceWindow(BookWindowCallback book_callback) {
		super(book_callback);
	}
}
