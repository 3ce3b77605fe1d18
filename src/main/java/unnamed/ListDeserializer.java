/*
 * Reads a JSON array, or a lone non-array value, into an ArrayList. The list goes onto the bean
 * through setValue or, when the bean object is null, into the map under the field name. The
 * constructor fixes the element type from the field's generic declaration, and parseField turns
 * null or empty-string input into a null field and wraps parseItems in a field parse context.
 * parseItems first resolves type variables against the concrete owner type, then reads elements,
 * fetching the element deserializer lazily and caching it in the fields.
 */
package unnamed;

import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * 进行解析列表的反序列化器
 */
public class ListDeserializer extends FieldDeserializer {
	//元素的具体类型
	public final Type itemType;
	public ObjectDeserializer itemDeserializer;//对应的对象反序列化器
	//元素反序列化器的快速匹配Token
	public int itemSize;

	/**
	 * Takes the field's first generic argument and unwraps a wildcard to its upper bound: List<?
	 * extends Foo> gives Foo, List<? super Foo> gives Object, and a field type with no type
	 * arguments gives Object.
	 */
	public ListDeserializer(ParserConfig config, Class<?> clazz, FieldInfo fieldInfo) {
		super(clazz, fieldInfo);

		Type itemType = fieldInfo.fieldType;
		if (itemType instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) itemType).getActualTypeArguments()[0];
			if (arg instanceof WildcardType) {
				WildcardType wildcardType = (WildcardType) arg;
				Type[] upperBounds = wildcardType.getUpperBounds();
				if (upperBounds.length == 1) {
					arg = upperBounds[0];
				}
			}
			this.itemType = arg;
		} else {
			this.itemType = Object.class;
		}
	}

	/**
	 * 获取快速匹配的Token
	 */
	@Override
	public int getFastMatchToken() {
		return 14; // [
	}

	/**
	 * 将解析到的数据放到map中
	 *
	 * @param parser
	 * @param object
	 * @param objectType
	 * @param map
	 */
	@Override
	public void parseField(DefaultJSONParser parser, Object object, Type objectType, Map<String, Object> map) {
		JSONLexer lexer = parser.lexer;

		int token = lexer.token();
		if (token == 8 || (token == 4 && lexer.stringVal().length() == 0)) {
			// 值为null或空字符串,设置为null
			setValue(object, null);
			// Advances expecting 16, the comma token, so the enclosing object continues after this
			// field.
			lexer.nextToken(16);
			return;
		}

		Collection items = new ArrayList();

		ParseContext path = parser.getContext();

		// Elements parsed inside see this object and the field name as their parent context; the
		// later setContext(path) puts the outer context back.
		parser.setContext(path, object, fieldInfo.name); // 设置上下文
		parseItems(parser, objectType, items); // 进行解析数据到items中
		parser.setContext(path); // 恢复上下文

		if (object == null) {
			map.put(fieldInfo.name, items);
		} else {
			setValue(object, items);
		}
	}

	/**
	 * 进行解析数组到collection中
	 */
	public final void parseItems(DefaultJSONParser parser, Type type, Collection collection) {
		//item的具体类型
		Type itemType = this.itemType;
		//item对应的序列化器
		ObjectDeserializer itemTypeDeser = this.itemDeserializer;

		//如果是参数化类型
		if (type instanceof ParameterizedType) {
			//如果itemType是一个类型变量
			if (itemType instanceof TypeVariable) {
				//TypeVariable中的泛型
				TypeVariable itemTypeVar = (TypeVariable) itemType;
				//获取参数化类型
				ParameterizedType paramType = (ParameterizedType) type;
				//获取当前类
				Class<?> class2 = null;
				// Example: a field List<T> declared in Box<T> and parsed as Box<String> matches T
				// at index 0, so itemType resolves to String. With no match, paramIndex stays -1
				// and the declared type is kept.
				if (paramType.getRawType() instanceof Class) {
					class2 = (Class<?>) paramType.getRawType();
				}
				
				int paramIndex = -1;
				
				//如果不为空
				if (class2 != null) {
					//TypeParameters数组
					TypeVariable<?>[] vars = class2.getTypeParameters();
					//遍历数组
					for (int i = 0, size = vars.length; i < size; ++i) {
						//如果名称相同
						if (vars[i].getName().equals(itemTypeVar.getName())) {
							//设置索引
							paramIndex = i;
							break;
						}
					}
				}
				//如果索引不为-1
				if (paramIndex != -1) {
					//设置参数类型
					itemType = paramType.getActualTypeArguments()[paramIndex];
					// This per-call deserializer is not cached, since another owner type can
					// resolve the same variable to a different class.
					if (!itemType.equals(this.itemType)) {
						itemTypeDeser = parser.getConfig().getDeserializer(itemType);
					}
				}
				//如果item是参数化类型
			} else if (itemType instanceof ParameterizedType) {
				// Same resolution one level down: List<List<T>> in Box<T> parsed as Box<Integer>
				// rebuilds the element type as List<Integer>. Only element types with exactly one
				// type argument are rewritten.
				ParameterizedType paramItemType = (ParameterizedType) itemType;
				Type[] types = paramItemType.getActualTypeArguments();
				if (types.length == 1) {
					Type argType = types[0];
					if (argType instanceof TypeVariable) {
						TypeVariable typeVar = (TypeVariable) argType;
						
						ParameterizedType parameterizedType = (ParameterizedType) type;

						Class<?> class2 = null;
						if (parameterizedType.getRawType() instanceof Class) {
							class2 = (Class<?>) parameterizedType.getRawType();
						}
						
						int paramIndex = -1;
						if (class2 != null) {
							TypeVariable<?>[] vars = class2.getTypeParameters();
							for (int i = 0, size = vars.length; i < size; ++i) {
								TypeVariable var = vars[i];
								if (var.getName().equals(typeVar.getName())) {
									paramIndex = i;
									break;
								}
							}
						}
						
						if (paramIndex != -1) {
							types[0] = parameterizedType.getActualTypeArguments()[paramIndex];
							itemType = new ParameterizedTypeImpl(types, paramItemType.getOwnerType(), paramItemType.getRawType());
						}
					}
				}
			}
		}

		JSONLexer lexer = parser.lexer;
		//如果当前Token的类型为 [
		if (lexer.token() == 14) {
			//如果对应的序列化器为null,重新获得
			if (itemTypeDeser == null) {
				itemTypeDeser = parser.getConfig().getDeserializer(itemType);
				this.itemDeserializer = itemTypeDeser;
				this.itemSize = itemTypeDeser.getFastMatchToken();
			}
			//当前解析的位置
			int index = 0;
			//读取下一个Token
			lexer.nextToken(itemSize);
			// Ends only at token 15, the closing bracket; index counts elements and is passed to
			// each element deserializer as its field-name argument.
			for (;;) {
				//如果允许任意逗号
				if (lexer.isEnabled(Feature.AllowArbitraryCommas)) {
					//如果下一个Token为 ,则一直跳过下一个
					while (lexer.token() == 16) {
						lexer.nextToken();
					}
				}

				//如果当前Token为 ]
				if (lexer.token() == 15) {
					break;
				}
				//解析类型
				Object item = itemTypeDeser.deserialze(parser, itemType, index);
				//添加到集合中
				collection.add(item);
				//Resolve
				parser.checkListResolve(collection);

				//如果当前Token为 ,跳过一个
				if (lexer.token() == 16) {
					// Without a comma, the next pass must meet token 15, or it tries to read
					// another element.
					lexer.nextToken(itemSize);
				}

				++index;
			}

			lexer.nextToken(16);

		} else { // 对应列表仅一个值的情况
			//如果对应的Deserializer为null
			if (itemTypeDeser == null) {
				// A lone value such as "a" yields a one-element list; only the deserializer is
				// cached here, and itemSize keeps its prior value.
				itemTypeDeser = parser.getConfig().getDeserializer(itemType);
				this.itemDeserializer = itemTypeDeser;
			}

			Object item = itemTypeDeser.deserialze(parser, itemType, 0);
			collection.add(item);

			parser.checkListResolve(collection);
		}
	}
}
