// Stand-in for the utiles library (not the library itself): an ordered list of elements.
package utiles;

import java.util.ArrayList;

public class JListaElementos extends ArrayList<Object> implements IListaElementos {
   private static final long serialVersionUID = 1L;
}
