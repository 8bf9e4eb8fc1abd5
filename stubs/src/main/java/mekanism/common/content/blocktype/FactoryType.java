// Stand-in for Mekanism 10.7's factory types: a smelting one and one other.
package mekanism.common.content.blocktype;

public enum FactoryType {
    SMELTING, CRUSHING
}
