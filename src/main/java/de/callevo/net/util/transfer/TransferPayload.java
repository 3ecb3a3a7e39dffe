/*
 * Empty marker type for an upload result, parameterized by its data type.
 */
package de.callevo.net.util.transfer;

public interface TransferPayload<DataType> {
}
