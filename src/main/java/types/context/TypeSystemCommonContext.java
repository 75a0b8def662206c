/*
 * Adds no members; it only narrows TypeSystemTypeFactoryContext so signatures can demand this more
 * specific type.
 */
package types.context;

public interface TypeSystemCommonContext extends TypeSystemTypeFactoryContext {}
