/*
 * Fixed set of resource kinds, each carrying the int code that DomainResult stores.
 */
package app.net;

public enum ResourceCategory {
	PICTURE(0),
	VIDEO(1),
	HOTFIX(2),
	API(3),
    PAY(4);

	int value;
	ResourceCategory(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}
}
