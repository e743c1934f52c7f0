/*
 * Plain holder pairing a name with an integer index, both package-visible.
 */
package app.parser;

public class Member {

	String name;

	int index;

}
