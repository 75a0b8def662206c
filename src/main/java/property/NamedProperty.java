/*
 * Abstract base giving a property a fixed name; subclasses write a Float into an instance and read
 * back an Object.
 */
package property;

public abstract class NamedProperty {

	public final String name;
	
	public NamedProperty(String name) {
		super();
		this.name = name;
	}
	
	public abstract void write(Object instance, Float value);
	
	public abstract Object read(Object instance);
	
}
